// Stand-in for Minecraft's ServerLevel: records each chunk asked for, in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel {
    public final List<ChunkPos> requested = new ArrayList<>();

    public LevelChunk m_6325_(int x, int z) {
        requested.add(new ChunkPos(x, z));
        return new LevelChunk();
    }
}
