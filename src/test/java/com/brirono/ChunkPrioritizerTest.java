/*
 * Drives the chunk prioritizer with Game ticks and reads each player's ServerLevel.requested,
 * which records every chunk asked for, in order. The tests expect a run of eight chunks every ten
 * END ticks, led by a 25-chunk predicted area once a player seen before has moved and prediction
 * is on.
 */
package com.brirono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.Game;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChunkPrioritizerTest {
    private MinecraftServer server;

    @BeforeEach
    void setUp() {
        Host.reset();
        BriroNoConfig.AUTO_RENDER_DISTANCE.set(false); // the view distance stays 10
        server = Game.startServer();
    }

    /** Moves the player along x and forgets what it asked for so far. */
    private static List<ChunkPos> step(ServerPlayer player, double dx) {
        player.position = player.position.m_82549_(new Vec3(dx, 0, 0));
        // Clears in place, so the returned list stays the one that later runs append to.
        player.m_284548_().requested.clear();
        return player.m_284548_().requested;
    }

    /** The first and last corner of the 5x5 area that a prediction asks for first. */
    private static String area(List<ChunkPos> asked) {
        return asked.get(0) + " to " + asked.get(24);
    }

    @Test
    void aWalkingPlayerGetsTheChunksAheadFirstAndItsPredictedArea() {
        ServerPlayer player = Game.join(server, new Vec3(8, 64, 8), new Vec3(1, 0, 0));
        // One run sees the player at x = 8 before it moves, which gives the next run a previous
        // position.
        Game.tick(10);
        List<ChunkPos> asked = step(player, 8);
        Game.tick(10);
        // 8 blocks a run, predictionTicks 20: 16 blocks ahead of x = 16, in chunk 2
        assertEquals("[0, -2] to [4, 2]", area(asked));
        assertEquals(33, asked.size());
        // Those eight lie past chunk 1 in x, so they are ahead of the player, who is now at x = 16
        // in chunk 1.
        assertTrue(asked.subList(25, 33).stream().allMatch(c -> c.f_45578_ > 1), asked.toString());
    }

    @Test
    void startTicksAndTheNineTicksBetweenRunsAskForNothing() {
        ServerPlayer player = Game.join(server, new Vec3(8, 64, 8), new Vec3(1, 0, 0));
        List<ChunkPos> asked = player.m_284548_().requested;
        while (asked.isEmpty()) Game.tick(1);
        asked.clear();
        Game.tick(9);
        // If these START-only posts counted toward the interval, a run would already be due after
        // the nine full ticks above.
        for (int i = 0; i < 10; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertEquals(List.of(), asked);
        Game.tick(1);
        assertEquals(8, asked.size());
    }

    @Test
    void viewAnglePriorityOffLoadsTheGridInItsOwnOrder() {
        BriroNoConfig.VIEW_ANGLE_PRIORITY.set(false);
        ServerPlayer player = Game.join(server, new Vec3(8, 64, 8), new Vec3(1, 0, 0));
        Game.tick(10);
        // The player is in chunk [0, 0] and the view distance is 10, so the scan starts at the
        // grid corner [-10, -10] and steps z first within each x.
        assertEquals("[[-10, -10], [-10, -9], [-10, -8], [-10, -7], [-10, -6], [-10, -5], [-10, -4], [-10, -3]]",
            player.m_284548_().requested.toString());
    }

    @Test
    void noPredictionForANewOrStandingPlayerOrWithPredictMovementOff() {
        ServerPlayer player = Game.join(server, new Vec3(1000, 64, 1000), new Vec3(1, 0, 0));
        Game.tick(10);
        assertEquals(8, player.m_284548_().requested.size()); // first seen: no velocity yet
        List<ChunkPos> asked = step(player, 0);
        Game.tick(10);
        assertEquals(8, asked.size());
        BriroNoConfig.PREDICT_MOVEMENT.set(false);
        asked = step(player, 8);
        Game.tick(10);
        assertEquals(8, asked.size());
    }

    @Test
    void twoPlayersWalkingOppositeWaysEachPredictAheadOfThemselvesByTheFloorChunk() {
        // Both players look along +z but move along x, so their areas follow the movement and not
        // the look vector.
        ServerPlayer east = Game.join(server, new Vec3(8, 64, 8), new Vec3(0, 0, 1));
        // Half a block west of east, still in chunk 0; after its step it stands at x = -0.5, which
        // floors to chunk -1.
        ServerPlayer west = Game.join(server, new Vec3(7.5, 64, 8), new Vec3(0, 0, 1));
        Game.tick(10);
        List<ChunkPos> eastAsked = step(east, 8);
        List<ChunkPos> westAsked = step(west, -8);
        Game.tick(10);
        assertEquals("[0, -2] to [4, 2]", area(eastAsked)); // x 16 + 16
        assertEquals("[-4, -2] to [0, 2]", area(westAsked)); // x -0.5 - 16 = -16.5
    }
}
