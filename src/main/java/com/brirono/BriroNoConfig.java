/*
 * Declares every tunable setting in one ForgeConfigSpec, built once in the static initializer.
 * Values are grouped with push and pop into chunk_prioritizer, memory_watchdog and hud sections.
 * The other classes read them through get() at each use, so the spec must be registered before
 * those reads happen.
 */
package com.brirono;

import net.minecraftforge.common.ForgeConfigSpec;

public class BriroNoConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only at the end of the static block, once every value below has been defined on
     * BUILDER.
     */
    public static final ForgeConfigSpec SPEC;

    // Chunk prioritization
    public static final ForgeConfigSpec.BooleanValue VIEW_ANGLE_PRIORITY;
    public static final ForgeConfigSpec.BooleanValue PREDICT_MOVEMENT;
    public static final ForgeConfigSpec.IntValue PREDICTION_TICKS;

    // Memory watchdog
    public static final ForgeConfigSpec.IntValue MEMORY_THRESHOLD;
    public static final ForgeConfigSpec.IntValue CRITICAL_MEMORY;
    public static final ForgeConfigSpec.BooleanValue AUTO_RENDER_DISTANCE;
    public static final ForgeConfigSpec.IntValue MIN_RENDER_DISTANCE;
    public static final ForgeConfigSpec.IntValue MAX_RENDER_DISTANCE;
    public static final ForgeConfigSpec.IntValue CHECK_INTERVAL_TICKS;

    // HUD
    public static final ForgeConfigSpec.BooleanValue SHOW_HUD;

    static {
        BUILDER.comment("BriroNo Configuration");

        BUILDER.push("chunk_prioritizer");
        VIEW_ANGLE_PRIORITY = BUILDER.comment("Prioritize chunk loading by player view direction")
            .define("viewAnglePriority", true);
        PREDICT_MOVEMENT = BUILDER.comment("Pre-load chunks along player movement vector")
            .define("predictMovement", true);
        // Range 10 to 100 ticks; the default 40 means two seconds ahead at 20 ticks per second.
        PREDICTION_TICKS = BUILDER.comment("How many ticks ahead to predict movement (20 ticks = 1 sec)")
            .defineInRange("predictionTicks", 40, 10, 100);
        BUILDER.pop();

        BUILDER.push("memory_watchdog");
        MEMORY_THRESHOLD = BUILDER.comment("RAM usage percent to start unloading far chunks")
            .defineInRange("memoryThreshold", 85, 50, 99);
        // The two percentages have separate ranges, so critical may be set at or below the
        // threshold; the watchdog and HUD test critical first, so it then wins whenever both are
        // reached.
        CRITICAL_MEMORY = BUILDER.comment("RAM usage percent for aggressive cleanup")
            .defineInRange("criticalMemory", 95, 60, 99);
        AUTO_RENDER_DISTANCE = BUILDER.comment("Automatically adjust render distance based on RAM")
            .define("autoRenderDistance", true);
        MIN_RENDER_DISTANCE = BUILDER.comment("Minimum render distance (chunks)")
            .defineInRange("minRenderDistance", 4, 2, 16);
        // Minimum and maximum have separate ranges (2 to 16 and 4 to 32), and the watchdog clamps
        // each render distance change between them.
        MAX_RENDER_DISTANCE = BUILDER.comment("Maximum render distance (chunks)")
            .defineInRange("maxRenderDistance", 16, 4, 32);
        CHECK_INTERVAL_TICKS = BUILDER.comment("How often to check memory (ticks, 20 = 1 sec)")
            .defineInRange("checkIntervalTicks", 20, 5, 100);
        BUILDER.pop();

        BUILDER.push("hud");
        SHOW_HUD = BUILDER.comment("Show HUD overlay with RAM, FPS, render distance")
            .define("showHud", true);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
