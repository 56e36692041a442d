/*
 * Wires the mod together at construction: it adds two setup listeners to the mod event bus,
 * registers the chunk prioritizer and memory watchdog on the Forge event bus so both receive
 * server ticks, and registers the common config spec. The HUD overlay is registered later, only
 * when the client setup event fires.
 */
package com.brirono;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("brirono")
public class BriroNo {
    public static final String MOD_ID = "brirono";
    /**
     * Shared logger; the watchdog writes its warnings and render distance changes through it.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public BriroNo() {
        // Register events
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        
        MinecraftForge.EVENT_BUS.register(new ChunkPrioritizer());
        MinecraftForge.EVENT_BUS.register(new MemoryWatchdog());
        
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BriroNoConfig.SPEC);
        
        LOGGER.info("BriroNo loaded! Smart chunks + memory watchdog active.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("BriroNo: common setup complete.");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.register(new HudOverlay());
        LOGGER.info("BriroNo: HUD overlay registered.");
    }
}
