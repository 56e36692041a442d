// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * A new viewDistance is only stored here; the game's PlayerList also sends the change to its
     * players and levels.
     */
    private int viewDistance = 10;

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public int m_11312_() {
        return viewDistance;
    }

    public void m_11217_(int viewDistance) {
        this.viewDistance = viewDistance;
    }
}
