package com.brirono;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Smart Chunk Prioritizer:
 * - Predicts player movement based on velocity
 * - Prioritizes chunks in view direction
 * - Pre-loads chunks player is HEADING toward
 */
public class ChunkPrioritizer {
    
    // Each player's position at the previous run, by UUID
    private final Map<UUID, Vec3> lastPlayerPos = new HashMap<>();
    private Vec3 playerVelocity = Vec3.f_82478_;
    private int tickCounter = 0;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        tickCounter++;
        // Runs once every 10 END-phase ticks; the counter wraps to negative after about 2^31
        // ticks, and % still hits zero every tenth tick.
        if (tickCounter % 10 != 0) return; // Every 10 ticks = 0.5 sec
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        
        // The loop runs on the server thread, so the chunk calls below execute synchronously
        // during the tick.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            processPlayer(player);
        }
    }

    private void processPlayer(ServerPlayer player) {
        Vec3 currentPos = player.m_20182_();
        
        // Calculate velocity (movement direction); a player seen for the first time has none yet
        Vec3 lastPos = lastPlayerPos.put(player.m_20148_(), currentPos);
        playerVelocity = lastPos == null ? Vec3.f_82478_ : currentPos.m_82546_(lastPos);
        
        ServerLevel level = player.m_284548_();
        
        // Get player position and render distance
        ChunkPos playerChunk = player.m_146902_();
        // Uses the server-wide view distance, not a per-player setting; radius r yields (2r+1)^2
        // positions, e.g. 441 for r = 10.
        int renderDist = player.f_8924_.m_6846_().m_11312_();
        
        // Player's facing direction
        Vec3 lookVec = player.m_20154_();
        
        // Build priority list of chunks to load
        List<ChunkPos> chunksToLoad = new ArrayList<>();
        
        for (int dx = -renderDist; dx <= renderDist; dx++) {
            for (int dz = -renderDist; dz <= renderDist; dz++) {
                chunksToLoad.add(new ChunkPos(playerChunk.f_45578_ + dx, playerChunk.f_45579_ + dz));
            }
        }
        
        // Sort chunks by priority (view direction + movement direction)
        if (BriroNoConfig.VIEW_ANGLE_PRIORITY.get()) {
            // Each comparison recomputes both scores, so the sort costs O(n log n) score
            // evaluations.
            chunksToLoad.sort((a, b) -> {
                double scoreA = chunkPriority(a, playerChunk, lookVec, playerVelocity);
                double scoreB = chunkPriority(b, playerChunk, lookVec, playerVelocity);
                return Double.compare(scoreA, scoreB);
            });
        }
        
        // Predict future chunks based on movement
        if (BriroNoConfig.PREDICT_MOVEMENT.get() && playerVelocity.m_82556_() > 0.01) {
            int predictTicks = BriroNoConfig.PREDICTION_TICKS.get();
            // The velocity is the movement over the 10 ticks between runs
            Vec3 futurePos = currentPos.m_82549_(playerVelocity.m_82490_(predictTicks / 10.0));
            ChunkPos futureChunk = new ChunkPos((int) Math.floor(futurePos.f_82479_) >> 4, (int) Math.floor(futurePos.f_82481_) >> 4);
            
            // Pre-load future area
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Loads the 5x5 area around the predicted chunk, 25 synchronous loads per
                    // player per run.
                    level.m_6325_(futureChunk.f_45578_ + dx, futureChunk.f_45579_ + dz); // Pre-warm
                }
            }
        }
        
        // Load the first chunks of the priority list
        int loadBatch = Math.min(chunksToLoad.size(), 8);
        for (int i = 0; i < loadBatch; i++) {
            ChunkPos cp = chunksToLoad.get(i);
            level.m_6325_(cp.f_45578_, cp.f_45579_);
        }
    }

    private double chunkPriority(ChunkPos chunk, ChunkPos player, Vec3 look, Vec3 velocity) {
        // Distance (lower is better)
        double dx = chunk.f_45578_ - player.f_45578_;
        double dz = chunk.f_45579_ - player.f_45579_;
        double distance = Math.sqrt(dx * dx + dz * dz);
        
        // View angle (dot product with look vector)
        double chunkDirX = dx / Math.max(distance, 0.001);
        double chunkDirZ = dz / Math.max(distance, 0.001);
        double viewDot = chunkDirX * look.f_82479_ + chunkDirZ * look.f_82481_;
        
        // Movement direction (dot product with horizontal velocity)
        double velLen = Math.max(velocity.m_165924_(), 0.001);
        double moveDot = chunkDirX * (velocity.f_82479_ / velLen) + chunkDirZ * (velocity.f_82481_ / velLen);
        
        // Lower score = higher priority = loads first (sorted ascending)
        return distance * 1.0 - viewDot * 5.0 - moveDot * 3.0;
    }
}
