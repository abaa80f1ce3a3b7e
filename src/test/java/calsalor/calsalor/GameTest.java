package calsalor.calsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the stand-in game with the mod in a child JVM, as ./start does. */
class GameTest {
    /**
     * JUnit gives each test method a fresh directory, so no config or screenshot carries over from
     * another test.
     */
    @TempDir
    Path gameDir;
    /**
     * Handed to the child through JDK_JAVA_OPTIONS, which the java launcher adds to its own
     * arguments; the empty default adds none.
     */
    private String javaOptions = "";

    private String play(String... commands) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.Launcher", gameDir.toString()).redirectErrorStream(true);
        builder.environment().put("JDK_JAVA_OPTIONS", javaOptions);
        Process game = builder.start();
        // Closing the writer sends end of input after the final quit, so the child never waits for
        // more commands.
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands) + "\nquit\n");
        }
        // readAllBytes returns only once the child closes its output, so waitFor below does not
        // hang on an unread, full pipe; on a nonzero exit the output becomes the failure message.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    /**
     * For example, dated("calsalor") gives gameDir/calsalor/<today>, with the date taken in this
     * JVM.
     */
    private Path dated(String folder) {
        return gameDir.resolve(folder).resolve(LocalDate.now().toString());
    }

    /**
     * Lists direct children only, in no set order; Files.list throws if dir does not exist.
     */
    private static List<Path> files(Path dir, String ending) throws IOException {
        try (Stream<Path> paths = Files.list(dir)) {
            return paths.filter(path -> path.toString().endsWith(ending)).toList();
        }
    }

    /**
     * Joins every .txt in dir, so callers check content with contains rather than position.
     */
    private static String logs(Path dir) throws IOException {
        StringBuilder logs = new StringBuilder();
        for (Path log : files(dir, ".txt")) {
            logs.append(Files.readString(log));
        }
        return logs.toString();
    }

    /**
     * Counts matching lines, so a line that contains text twice still counts once.
     */
    private static long count(String out, String text) {
        return out.lines().filter(line -> line.contains(text)).count();
    }

    @Test
    void startRunsEntrypointsAndAddsTitleButton() throws Exception {
        String out = play("render");
        // The x of 138 is the 150-wide button centred in the 427-wide scaled window: (427 - 150) /
        // 2 = 138.5, truncated.
        assertTrue(out.contains("Hello Fabric world!") && out.contains("Button \"Death Screenshots\" at 138,216 size 150x20"), out);

        javaOptions = "-Dfabric-api.datagen";
        out = play("render");
        // With the datagen property set, neither the greeting nor any button may appear.
        assertFalse(out.contains("Hello Fabric world!") || out.contains("Button"), out);
    }

    @Test
    void deathSavesScreenshotAndLog() throws Exception {
        // Damage of 25 exceeds the default 20 health. The zero-count Air stack is left out of the
        // log, and the other stacks keep their inventory order.
        play("world Alpha", "item 3 Torch", "item 0 Air", "item 1 Diamond Sword", "move 10 64 -5", "damage 25 lava");
        Path dir = dated("calsalor/worlds/Alpha");
        List<Path> screenshots = files(dir.resolve("screenshots"), ".png");
        assertEquals(1, screenshots.size());
        assertNotNull(ImageIO.read(screenshots.get(0).toFile()));
        // The log sits beside the screenshots folder and takes the screenshot's name with .txt.
        String log = Files.readString(dir.resolve(screenshots.get(0).getFileName().toString().replace(".png", ".txt")));
        assertTrue(log.startsWith("Death Location: 10, 64, -5 (minecraft:overworld)\nCause of Death: "), log);
        assertTrue(log.contains("lava") && log.endsWith("- 3x Torch\n- 1x Diamond Sword\n"), log);
    }

    @Test
    void serverDeathIsCapturedOncePerDeath() throws Exception {
        // The server address becomes the folder name with its colon replaced by an underscore.
        Path dir = dated("calsalor/servers/mc.example.org_25565");
        play("server mc.example.org:25565", "damage 25 lava", "move 1 2 3", "damage 5 fall");
        // The first death happens at the default 0, 64, 0; damage taken while still dead must not
        // capture a second time.
        assertTrue(logs(dir).contains("0, 64, 0") && !logs(dir).contains("1, 2, 3"), logs(dir));
        // A new JVM on the same directory: after respawn, the next death must be captured again.
        play("server mc.example.org:25565", "damage 25 lava", "respawn", "move 7 7 7", "damage 30 fall");
        assertTrue(logs(dir).contains("7, 7, 7"), logs(dir));
    }

    @Test
    void folderButtonsOpenTheDatedFolder() throws Exception {
        String out = play("click Death Screenshots", "world Alpha", "pause", "click \ud83d\udcf8");
        // The trailing newline makes the path match exactly, not as a prefix of a longer path.
        assertTrue(out.contains("Opening " + dated("calsalor") + "\n"), out);
        assertTrue(out.contains("Opening " + dated("calsalor/worlds/Alpha") + "\n"), out);
    }

    @Test
    void deathLogSettingIsSavedAndLoaded() throws Exception {
        Path config = gameDir.resolve("config/calsalor.json");
        // The click flips the label and writes the setting to config/calsalor.json.
        assertTrue(play("world Alpha", "pause", "click Death Log: ON", "render").contains("Button \"Death Log: OFF\""));
        assertTrue(Files.readString(config).contains("\"saveDeathMetadata\": false"));

        // The second run loads OFF, so the death gives a screenshot but no .txt; the later click
        // turns it back on and saves true.
        assertTrue(play("world Alpha", "pause", "render", "damage 25 lava", "click Death Log: OFF").contains("Button \"Death Log: OFF\""));
        Path dir = dated("calsalor/worlds/Alpha");
        assertTrue(files(dir.resolve("screenshots"), ".png").size() == 1 && logs(dir).isEmpty());
        assertTrue(Files.readString(config).contains("\"saveDeathMetadata\": true"));
    }

    @Test
    void emptyOrMalformedConfigKeepsDeathLogOn() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Both an empty file and an unclosed brace must fall back to the default of ON.
        for (String json : new String[] {"", "{"}) {
            Files.writeString(gameDir.resolve("config/calsalor.json"), json);
            assertTrue(play("world Alpha", "pause", "render").contains("Button \"Death Log: ON\""));
        }
    }

    /**
     * Writes blank 4x4 PNGs into the world's dated screenshots folder and returns that folder.
     */
    private Path screenshots(String... names) throws IOException {
        Path dir = Files.createDirectories(dated("calsalor/worlds/Alpha").resolve("screenshots"));
        for (String name : names) {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", dir.resolve(name).toFile());
        }
        return dir;
    }

    @Test
    void gridShowsScrollsAndReleasesScreenshots() throws Exception {
        screenshots("a.png", "b.png", "c.png");
        String[] screens = play("world Alpha", "pause", "click Death Screenshots", "render", "scroll -1", "render", "scroll 1", "render",
                "click Back", "render", "click Death Screenshots", "render").split("Screen \"");
        assertTrue(screens[1].contains("at 33,40 size 64x64") && screens[1].contains("at 177,40 size 64x64") && screens[1].contains("Button \"Back\""), screens[1]);
        assertEquals(List.of(3L, 2L, 3L), List.of(count(screens[1], "64x64"), count(screens[2], "64x64"), count(screens[3], "64x64")));
        // 111 is the 204-wide button centred in 427: (427 - 204) / 2 = 111.5, truncated.
        assertTrue(screens[4].startsWith("Game Menu") && screens[4].contains("Button \"Death Screenshots\" at 111,144 size 204x20"), screens[4]);
        // Reopening after Back must load all three images again, not reuse earlier ones.
        assertEquals(3, count(screens[5], "Successfully loaded image"), screens[5]);
    }

    @Test
    void screenshotThatIsNotAnImageGetsNoTile() throws Exception {
        // The text file fails to decode, so only good.png gets a tile.
        Files.writeString(screenshots("good.png").resolve("bad.png"), "not a png");
        String out = play("world Alpha", "pause", "click Death Screenshots", "render");
        assertTrue(count(out, "64x64") == 1 && out.contains("Successfully loaded image: good.png"), out);
    }
}
