/*
 * Draws HUD frames through Game.frame, which posts a Post event for each overlay layer onto a
 * recording GuiGraphics, and checks the five entries of the panel: background, title, RAM, FPS
 * with render distance, and status. Host.reset runs before each test because the tests change both
 * the config and the hidden-GUI flag.
 */
package com.brirono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.Game;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudOverlayTest {
    @BeforeEach
    void setUp() {
        Host.reset();
    }

    @Test
    void aFrameDrawsThePanelWithRamFpsAndRenderDistance() {
        // m_260875_ returns this field, so the panel reads FPS 75.
        Minecraft.m_91087_().fps = 75;
        List<String> drawn = Game.frame();
        assertEquals(5, drawn.size(), drawn.toString()); // once a frame: after DEBUG_TEXT, not HOTBAR
        assertEquals("fill 2,2 164,50 88000000", drawn.get(0));
        assertEquals("text 4,4 FF55FFFF BriroNo", drawn.get(1));
        // maxMemory is shown in units of 1048576 bytes; used memory and its percentage vary from
        // run to run, so only digits are matched there.
        String ram = "text 4,15 FF33FF66 RAM: \\d+MB / " + Runtime.getRuntime().maxMemory() / 1048576 + "MB \\(\\d+%\\)";
        assertTrue(drawn.get(2).matches(ram), drawn.get(2));
        // Render: 12 comes from the client Options render distance, not from the server view
        // distance of 10.
        assertEquals("text 4,26 FFCCCCCC FPS: 75 | Render: 12", drawn.get(3));
        assertEquals("text 4,37 FF33FF66 Status: STABLE", drawn.get(4));
    }

    @Test
    void nothingIsDrawnWhileTheGuiIsHiddenOrWithShowHudOff() {
        Minecraft.m_91087_().f_91066_.f_92063_ = true;
        assertEquals(List.of(), Game.frame());
        Minecraft.m_91087_().f_91066_.f_92063_ = false;
        BriroNoConfig.SHOW_HUD.set(false);
        assertEquals(List.of(), Game.frame());
    }

    @Test
    void statusAndColourFollowTheConfiguredThresholds() {
        BriroNoConfig.MEMORY_THRESHOLD.set(0);
        assertEquals("text 4,37 FFFFAA33 Status: REDUCING", Game.frame().get(4));
        BriroNoConfig.CRITICAL_MEMORY.set(0);
        assertEquals("text 4,37 FFFF3333 Status: CRITICAL", Game.frame().get(4));
    }
}
