// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

/**
 * Lacks the game's equals and hashCode.
 */
public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        f_45578_ = x;
        f_45579_ = z;
    }

    @Override
    public String toString() {
        return "[" + f_45578_ + ", " + f_45579_ + "]";
    }
}
