/*
 * Exercises the memory watchdog by ticking Game and reading the view distance from the server's
 * PlayerList, which starts at 10. Each test gets a fresh server and a reloaded config, so distance
 * changes never carry over. check() lets each assertion follow a single decision from a known
 * distance.
 */
package com.brirono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.Game;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Heap use here is a few percent: thresholds of 0, 15 and 100 percent reach each branch. */
class MemoryWatchdogTest {
    private MinecraftServer server;

    @BeforeEach
    void setUp() {
        Host.reset();
        server = Game.startServer();
    }

    /** Sets the thresholds, runs the ticks of one check interval (so exactly one check) and returns the distance. */
    private int check(int threshold, int critical) {
        BriroNoConfig.MEMORY_THRESHOLD.set(threshold);
        BriroNoConfig.CRITICAL_MEMORY.set(critical);
        Game.tick(BriroNoConfig.CHECK_INTERVAL_TICKS.get());
        return server.m_6846_().m_11312_();
    }

    @Test
    void endTicksLowerTheViewDistanceAtEachCheckInterval() {
        BriroNoConfig.MEMORY_THRESHOLD.set(0);
        while (server.m_6846_().m_11312_() == 10) Game.tick(1);
        assertEquals(9, server.m_6846_().m_11312_());
        Game.tick(BriroNoConfig.CHECK_INTERVAL_TICKS.get() - 1);
        assertEquals(9, server.m_6846_().m_11312_());
        // One tick short of the interval left 9; this tick is the next check, which gives 8.
        Game.tick(1);
        assertEquals(8, server.m_6846_().m_11312_());
    }

    @Test
    void startTicksAndTicksWithoutAServerChangeNothing() {
        BriroNoConfig.MEMORY_THRESHOLD.set(0);
        for (int i = 0; i < 100; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertEquals(10, server.m_6846_().m_11312_());
        // With no current server the ticks reach no PlayerList, so the old server stays at 10 even
        // though threshold 0 would lower it.
        ServerLifecycleHooks.currentServer = null;
        assertEquals(10, check(0, 100));
    }

    @Test
    void criticalLowersByTwoAndHighByOneNeverBelowTheMinimum() {
        assertEquals(8, check(0, 0)); // both limits met: critical wins
        assertEquals(7, check(0, 100));
        server.m_6846_().m_11217_(5);
        // A critical drop from 5 would give 3, so the expected 4 shows the drop is clamped at the
        // minimum.
        assertEquals(4, check(0, 0));
    }

    @Test
    void lowUseRaisesByOneUpToTheMaximumAndInBetweenNothingChanges() {
        assertEquals(11, check(100, 100));
        server.m_6846_().m_11217_(16);
        // Low use no longer raises the distance once it is 16, the upper bound.
        assertEquals(16, check(100, 100));
        assertEquals(16, check(15, 100)); // at least 15 - 15 and under 15
    }

    @Test
    void autoRenderDistanceOffNeverChangesTheDistance() {
        BriroNoConfig.AUTO_RENDER_DISTANCE.set(false);
        assertEquals(10, check(0, 0));
        assertEquals(10, check(100, 100));
    }
}
