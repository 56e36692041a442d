// Stand-in for Minecraft's ServerPlayer: a position and look vector that the host sets.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer {
    public final MinecraftServer f_8924_;
    private final ServerLevel level;
    private final UUID uuid = UUID.randomUUID();
    public Vec3 position;
    /**
     * position and look change only when the host assigns them, whereas a player in the game moves
     * and turns by itself.
     */
    public Vec3 look;

    public ServerPlayer(MinecraftServer server, ServerLevel level, Vec3 position, Vec3 look) {
        f_8924_ = server;
        this.level = level;
        this.position = position;
        this.look = look;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_20154_() {
        return look;
    }

    public ChunkPos m_146902_() {
        return new ChunkPos((int) Math.floor(position.f_82479_) >> 4, (int) Math.floor(position.f_82481_) >> 4);
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }
}
