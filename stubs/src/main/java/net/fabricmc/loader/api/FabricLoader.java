// Stand-in for Fabric Loader's API. Not Fabric's code.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    boolean isDevelopmentEnvironment();

    Path getConfigDir();
}
