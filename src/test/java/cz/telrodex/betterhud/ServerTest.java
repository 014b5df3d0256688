package cz.telrodex.betterhud;

import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.telrodex.betterhud.Hud.MainHud.HudUtils;
import cz.telrodex.betterhud.Hud.UnderwaterHud.UnderwaterUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;

import standin.ServerConsole;

/** Runs the stand-in server's console on the plug-in, in a clean server folder (the working directory). */
abstract class ServerTest {
    static final Path CONFIG = Paths.get("plugins", "BetterHud", "config.yml");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;

    /** Starts a server whose config.yml is the bundled one with each (old, new) pair of texts replaced. */
    void start(String... edits) throws Exception {
        if (Files.exists(Paths.get("plugins"))) {
            try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
                // Reverse order deletes each file before its folder, since File.delete fails on a
                // folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(CONFIG.getParent());
        try (var bundled = getClass().getResourceAsStream("/config.yml")) {
            // Written before the server starts, so the plug-in loads this copy instead of saving
            // the bundled one.
            Files.writeString(CONFIG, new String(bundled.readAllBytes(), StandardCharsets.UTF_8));
        }
        editConfig(edits);
        // Kept so that stop can restore the real output.
        console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        ServerConsole.start();
        // The layouts are static and outlive a restart in the same JVM, so each test builds its own.
        HudUtils.setupMaps();
        UnderwaterUtils.setupMaps();
    }

    static void editConfig(String... edits) throws IOException {
        String config = Files.readString(CONFIG);
        // Texts come in (old, new) pairs; an odd count fails with an index error on the last text.
        for (int i = 0; i < edits.length; i += 2) {
            // A text the config no longer holds fails the test instead of leaving the config
            // unedited.
            assertTrue(config.contains(edits[i]), edits[i]);
            config = config.replace(edits[i], edits[i + 1]);
        }
        Files.writeString(CONFIG, config);
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        // Only the output of these lines is returned.
        out.reset();
        for (String line : lines) {
            ServerConsole.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static Player player(String name) {
        return Bukkit.getServer().players.get(name);
    }

    @AfterEach
    void stop() {
        // Stopped before the output is restored, so anything printed on shutdown is still
        // captured.
        ServerConsole.stop();
        System.setOut(console);
    }
}
