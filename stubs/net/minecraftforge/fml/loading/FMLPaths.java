// Заглушка Forge 47
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    /**
     * Defaults to the working directory; Forge takes it from launch.
     */
    public static Path gameDir = Path.of("").toAbsolutePath(); // папка сервера

    public Path get() {
        try {
            return Files.createDirectories(this == GAMEDIR ? gameDir : gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
