/*
 * Checks one load of the mod as Host performs it: the values left by Host's edited config file,
 * the HUD comment written back into that file, both server tick handlers acting within twenty
 * ticks, and that the HUD draws nothing before client setup.
 */
package com.brirono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import example.Game;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BriroNoTest {
    @Test
    void loadingRegistersBothTickHandlersTheConfigAndTheHudAtClientSetup() throws Exception {
        Host.reset();
        assertEquals(20, BriroNoConfig.PREDICTION_TICKS.get()); // edited in the file
        assertEquals(20, BriroNoConfig.CHECK_INTERVAL_TICKS.get()); // 500 is out of range: the default
        assertTrue(Files.readString(Host.CONFIG).contains("[hud]\n\t#Show HUD overlay with RAM, FPS, render distance\n\tshowHud = true"));

        MinecraftServer server = Game.startServer();
        ServerPlayer player = Game.join(server, new Vec3(8, 64, 8), new Vec3(1, 0, 0));
        Game.tick(20);
        assertEquals(16, player.m_284548_().requested.size()); // two runs of the eight nearest
        assertEquals(11, server.m_6846_().m_11312_()); // one check: low heap use raises it

        // Host captured this frame before posting FMLClientSetupEvent, so an empty list means the
        // HUD listener is only added at client setup.
        assertEquals(List.of(), Host.FRAME_BEFORE_CLIENT_SETUP);
        assertEquals(5, Game.frame().size());
    }
}
