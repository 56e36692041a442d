/*
 * Samples JVM heap use on server ticks and reacts in bands. At or above the critical percentage it
 * requests garbage collection and lowers the server's distance by 2; at or above the threshold it
 * lowers it by 1; well below the threshold it raises it by 1. Each change is clamped to the
 * configured min and max and skipped when autoRenderDistance is off. The last percentage, action
 * and distance are kept in fields for the getters.
 */
package com.brirono;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Memory Watchdog: monitors JVM heap and automatically:
 * - Reduces render distance when RAM is high
 * - Requests garbage collection
 * - Logs warnings when approaching limit
 */
public class MemoryWatchdog {
    
    private int tickCounter = 0;
    /**
     * -1 means no value recorded yet; it is set on the first reduce call, or on the first increase
     * call that changes the distance, while autoRenderDistance is on.
     */
    private int currentRenderDistance = -1;
    private float lastMemoryPercent = 0;
    private String lastAction = "idle";

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        tickCounter++;
        int checkInterval = BriroNoConfig.CHECK_INTERVAL_TICKS.get();
        // The interval is re-read every tick, so a config change applies at once; with 20, checks
        // run on ticks 20, 40, 60 and so on.
        if (tickCounter % checkInterval != 0) return;
        
        // Get memory stats
        Runtime rt = Runtime.getRuntime();
        long maxMem = rt.maxMemory();
        long usedMem = rt.totalMemory() - rt.freeMemory();
        float memPercent = (float) usedMem / maxMem * 100;
        
        lastMemoryPercent = memPercent;
        
        int threshold = BriroNoConfig.MEMORY_THRESHOLD.get();
        int critical = BriroNoConfig.CRITICAL_MEMORY.get();
        
        if (memPercent >= critical) {
            lastAction = "CRITICAL cleanup";
            BriroNo.LOGGER.warn("BriroNo: CRITICAL memory {}%! Aggressive cleanup.", (int) memPercent);
            System.gc();
            reduceRenderDistance(2);
            forceUnloadFarChunks(16);
        } else if (memPercent >= threshold) {
            lastAction = "reducing load";
            BriroNo.LOGGER.info("BriroNo: High memory {}%. Reducing load.", (int) memPercent);
            reduceRenderDistance(1);
            forceUnloadFarChunks(32);
        } else if (memPercent < (threshold - 15)) {
            // Memory is low again — restore render distance
            lastAction = "stable";
            // Raising only below threshold minus 15 leaves a band where nothing changes: with
            // threshold 85, usage from 70 up to 85 just sets monitoring, which keeps the distance
            // from bouncing up and down.
            increaseRenderDistance(1);
        } else {
            lastAction = "monitoring";
        }
    }

    private void reduceRenderDistance(int amount) {
        if (!BriroNoConfig.AUTO_RENDER_DISTANCE.get()) return;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        
        int current = server.m_6846_().m_11312_();
        if (currentRenderDistance == -1) currentRenderDistance = current;
        
        int minDist = BriroNoConfig.MIN_RENDER_DISTANCE.get();
        // Example: current 5, min 4, amount 2 gives 4. If current is already below min, newDist
        // exceeds current and nothing is written.
        int newDist = Math.max(current - amount, minDist);
        
        if (newDist < current) {
            server.m_6846_().m_11217_(newDist);
            currentRenderDistance = newDist;
            BriroNo.LOGGER.info("BriroNo: Render distance {} -> {}", current, newDist);
        }
    }

    private void increaseRenderDistance(int amount) {
        if (!BriroNoConfig.AUTO_RENDER_DISTANCE.get()) return;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        
        int current = server.m_6846_().m_11312_();
        int maxDist = BriroNoConfig.MAX_RENDER_DISTANCE.get();
        // Mirrors the clamp in reduceRenderDistance: a current distance above max yields a smaller
        // newDist, so no change is made.
        int newDist = Math.min(current + amount, maxDist);
        
        if (newDist > current) {
            server.m_6846_().m_11217_(newDist);
            currentRenderDistance = newDist;
            BriroNo.LOGGER.info("BriroNo: Render distance {} -> {}", current, newDist);
        }
    }

    private void forceUnloadFarChunks(int keepRadius) {
        // Only requests GC; keepRadius is just logged.
        System.gc();
        BriroNo.LOGGER.info("BriroNo: Requested GC, keepRadius={}", keepRadius);
    }

    public float getMemoryPercent() {
        return lastMemoryPercent;
    }

    public String getLastAction() {
        return lastAction;
    }

    public int getRenderDistance() {
        return currentRenderDistance;
    }
}
