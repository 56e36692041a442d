/*
 * Draws a four-line status box in the top-left corner each time the debug-text overlay finishes
 * rendering, unless showHud is off or the f_92063_ option is set. It reads the JVM heap itself
 * rather than asking the watchdog, and applies the same threshold and critical cutoffs to pick a
 * colour and a status word.
 */
package com.brirono;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * HUD overlay showing RAM, FPS, render distance
 */
public class HudOverlay {
    
    @SubscribeEvent
    public void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (!BriroNoConfig.SHOW_HUD.get()) return;
        if (event.getOverlay() != VanillaGuiOverlay.DEBUG_TEXT.type()) return;
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92063_) return;
        
        GuiGraphics gui = event.getGuiGraphics();
        
        // Memory stats
        Runtime rt = Runtime.getRuntime();
        long maxMem = rt.maxMemory() / 1048576;
        long usedMem = (rt.totalMemory() - rt.freeMemory()) / 1048576;
        // Both figures are truncated to whole MiB before dividing, so the percentage is slightly
        // coarse; for example 3000 of 4096 MiB gives about 73.2%.
        float memPercent = (float) usedMem / maxMem * 100;
        
        int fps = mc.m_260875_();
        int renderDist = mc.f_91066_.m_231984_().m_231551_();
        
        // Color based on memory, with the watchdog's configured cutoffs
        int critical = BriroNoConfig.CRITICAL_MEMORY.get();
        int threshold = BriroNoConfig.MEMORY_THRESHOLD.get();
        int color;
        // The same colour marks the RAM line and the Status line; with the defaults, 90% falls
        // between 85 and 95, so it takes the middle colour and shows REDUCING.
        if (memPercent >= critical) color = 0xFFFF3333;
        else if (memPercent >= threshold) color = 0xFFFFAA33;
        else color = 0xFF33FF66;
        
        // Status text
        String status;
        if (memPercent >= critical) status = "CRITICAL";
        else if (memPercent >= threshold) status = "REDUCING";
        else status = "STABLE";
        
        int x = 4;
        int y = 4;
        // lineH sets both the step between lines and the background height, which spans four
        // lines: 4 × 11 plus 2 pixels of margin above and below.
        int lineH = 11;
        
        // Background
        gui.m_280509_(x - 2, y - 2, x + 160, y + lineH * 4 + 2, 0x88000000);
        
        // Title
        gui.m_280056_(mc.f_91062_, "BriroNo", x, y, 0xFF55FFFF, true);
        y += lineH;
        
        // RAM
        gui.m_280056_(mc.f_91062_, String.format("RAM: %dMB / %dMB (%.0f%%)", usedMem, maxMem, memPercent), 
            x, y, color, true);
        y += lineH;
        
        // FPS + Render distance
        gui.m_280056_(mc.f_91062_, String.format("FPS: %d | Render: %d", fps, renderDist), 
            x, y, 0xFFCCCCCC, true);
        y += lineH;
        
        // Status
        gui.m_280056_(mc.f_91062_, "Status: " + status, x, y, color, true);
    }
}
