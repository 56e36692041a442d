// Stand-in for Forge's ModLoadingContext: keeps the configs the mod registers, for the loader.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public final List<IConfigSpec<?>> commonConfigs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        // The type is ignored here; every spec lands in commonConfigs.
        commonConfigs.add(spec);
    }
}
