// Stand-in for Minecraft's client: options, font and the frame's FPS.
package net.minecraft.client;

import net.minecraft.client.gui.Font;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public int fps = 60;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public int m_260875_() {
        return fps;
    }
}
