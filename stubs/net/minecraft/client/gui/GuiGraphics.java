// Stand-in for Minecraft's GuiGraphics: records each fill and string drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %d,%d %d,%d %08X", x1, y1, x2, y2, argb));
    }

    /**
     * The returned end x is six per character here, whereas the game measures the text with the
     * font.
     */
    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        drawn.add(String.format("text %d,%d %08X %s", x, y, argb, text));
        return x + 6 * text.length();
    }
}
