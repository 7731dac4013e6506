// Stand-in for the game.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        // A fixed run/config path, unlike NeoForge's game directory.
        Path path = Path.of("run", "config");
        path.toFile().mkdirs();
        return path;
    }
}
