// Stand-in for Forge's IConfigSpec: the loader loads it from its TOML file.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void load(Path file);
}
