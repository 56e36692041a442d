// Stand-in for Minecraft's client Options.
package net.minecraft.client;

/**
 * Render distance is fixed at 12 here; the player can change it in the game.
 */
public class Options {
    public boolean f_92063_;
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> m_231984_() {
        return renderDistance;
    }
}
