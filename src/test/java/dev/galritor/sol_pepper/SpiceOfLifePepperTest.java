/*
 * Drives a Game built from the NeoForge entry class with text commands and checks its text replies
 * on eat time, food and saturation gains, totals and tooltips. Before each test, every config
 * field is reset to its default and saved, then a new game starts, so settings never carry over.
 * play() can run again mid-test to rebuild the game under the current config.
 */
package dev.galritor.sol_pepper;

import static org.junit.jupiter.api.Assertions.*;

import dev.galritor.sol_pepper.config.SolPepperConfig;

import java.lang.reflect.Field;
import java.nio.file.*;

import org.junit.jupiter.api.*;

import standin.Game;

// The jobs, played through the stand-in game.
class SpiceOfLifePepperTest {
    static final SolPepperConfig CONFIG = SolPepperConfig.INSTANCE;
    Game game;

    @BeforeEach
    void start() throws Exception {
        for (Field field : SolPepperConfig.class.getDeclaredFields()) {
            // Fields of type SolPepperConfig, such as INSTANCE, are skipped so the shared instance
            // is never replaced; every other field copies its value from a freshly built config.
            if (field.getType() != SolPepperConfig.class) field.set(CONFIG, field.get(new SolPepperConfig()));
        }
        CONFIG.saveConfig();
        play();
    }

    void play() throws Exception {
        game = new Game("dev.galritor.sol_pepper.platform.neoforge.SpiceOfLifePepperNeoForge");
    }

    String run(String command, int times) {
        // Runs the command times - 1 times and discards those replies, then returns the reply of
        // one last run; times below 1 still runs it once.
        for (int i = 1; i < times; i++) game.run(command);
        return game.run(command);
    }

    @Test
    void eatingDiminishesAfterTheThreshold() {
        // Six breads at full value: 5 food and 6.00 saturation each (5 x 0.6 x 2), and 32 ticks
        // from 1.6 seconds.
        assertEquals("Ate in 32 ticks: +5 food, +6.00 saturation; now 30 and 36.00", run("eat bread", 6));
        // (1 - 6/12)^5 = 1/32
        assertEquals("Ate in 1024 ticks: +0 food, +0.19 saturation; now 30 and 36.19", run("eat bread", 1));
        // An apple not yet in the history restores its full 4 food and 2.40 saturation.
        assertEquals("Ate in 32 ticks: +4 food, +2.40 saturation; now 34 and 38.59", run("eat apple", 1));
        // The config change applies without rebuilding the game: the next bread takes 100 ticks,
        // where the last one took 1024.
        CONFIG.foodEatingDurationMax = 100;
        assertEquals("Ate in 100 ticks: +0 food, +0.08 saturation; now 34 and 38.66", run("eat bread", 1));
    }

    @Test
    void historyOutlivesDeathOnlyWhenItPersists() throws Exception {
        run("eat bread", 7);
        run("die", 1);
        // Without persistence the history is empty after death, so the count to the threshold
        // starts again at six.
        assertTrue(run("tooltip bread", 1).endsWith("6 more times for them to begin."));
        CONFIG.foodHistoryPersistsThroughDeath = true;
        // The game is rebuilt because the death setting is read only when the attachment type is
        // registered.
        play();
        run("eat bread", 7);
        run("die", 1);
        assertEquals("minecraft:bread\nNutritional value: 1.26% (restores 0 hunger)", run("tooltip bread", 1));
    }

    @Test
    void historyOutlivesRejoin() {
        run("eat apple", 1);
        // Thirteen foods go into a history 12 long, which pushes the apple out and leaves only
        // breads, so bread is worth 0%.
        run("eat bread", 12);
        run("rejoin", 1);
        assertEquals("minecraft:bread\nNutritional value: 0%", run("tooltip bread", 1));
    }

    @Test
    void tooltipShowsMealsToTheThresholdThenTheValue() {
        assertEquals("minecraft:bread\nDiminishing returns are not in effect yet.\nEat any food 6 more times for them to begin.", run("tooltip bread", 1));
        run("eat apple", 5);
        assertTrue(run("tooltip bread", 1).endsWith("1 more time for them to begin."));
        run("eat apple", 1);
        assertEquals("minecraft:apple\nNutritional value: 6.25% (restores 0 hunger)", run("tooltip apple", 1));
        // A food absent from the history and an item with no food both show only their id.
        assertEquals("minecraft:bread", run("tooltip bread", 1));
        assertEquals("minecraft:stick", run("tooltip stick", 1));
    }

    @Test
    void configIsWrittenReadAndSaved() throws Exception {
        Path file = Path.of("run/config/sol_pepper.json5");
        String text = Files.readString(file);
        assertTrue(text.contains("// The maximum amount of consumed foods to store in the history at once."));
        Files.writeString(file, text.replace("\"foodHistoryLength\": 12", "\"foodHistoryLength\": 5"));
        assertEquals(5, SolPepperConfig.loadConfig().foodHistoryLength);
        // A file that fails to parse gives the default length of 12.
        Files.writeString(file, "{ broken");
        assertEquals(12, SolPepperConfig.loadConfig().foodHistoryLength);
        run("eat bread", 6);
        run("eat apple", 2);
        CONFIG.useHungerQueue = true;
        CONFIG.saveConfig();
        run("eat bread", 1);
        // Only an apple and a bread fit in 12 nutrition.
        assertEquals("minecraft:apple\nNutritional value: 70.61%", run("tooltip apple", 1));
        CONFIG.foodModifierFormula = "0.5";
        CONFIG.saveConfig();
        // A constant formula of 0.5 halves bread: 3.00 saturation of 6.00, +3 food for 2.5, and 64
        // ticks, double the usual 32.
        assertEquals("Ate in 64 ticks: +3 food, +3.00 saturation; now 45 and 49.09", run("eat bread", 1));
        CONFIG.foodModifierFormula = "1 +";
        CONFIG.saveConfig();
        // The malformed formula leaves bread at its full 5 food, 6.00 saturation and 32 ticks.
        assertEquals("Ate in 32 ticks: +5 food, +6.00 saturation; now 50 and 55.09", run("eat bread", 1));
    }
}
