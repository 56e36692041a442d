package com.brirono;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import example.Game;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Loads the mod once per test JVM, as the example does, from an edited config file; the buses are static. */
final class Host {
    /**
     * loadMod reads config/<mod id>-common.toml, the file the mod then uses.
     */
    static final Path CONFIG = Path.of("config", "brirono-common.toml");
    static final List<String> FRAME_BEFORE_CLIENT_SETUP;

    static {
        try {
            Files.createDirectories(CONFIG.getParent());
            // Written before loadMod reads it; 500 is out of range and loads as the default.
            Files.writeString(CONFIG, "[chunk_prioritizer]\npredictionTicks = 20\n[memory_watchdog]\ncheckIntervalTicks = 500\n");
            Game.loadMod();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        FRAME_BEFORE_CLIENT_SETUP = Game.frame();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    /** Takes the config values back from the file and shows the GUI. */
    static void reset() {
        // Undoes set() calls of earlier tests; since the first load the file holds every value.
        BriroNoConfig.SPEC.load(CONFIG);
        Minecraft.m_91087_().f_91066_.f_92063_ = false;
    }
}
