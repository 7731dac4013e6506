/*
 * Defines the user settings as public fields, which Jankson maps to and from sol_pepper.json5 in
 * the game's config directory. The single shared INSTANCE is loaded when the class first
 * initialises. If no file exists, a default one is written first; the file is then parsed, and
 * defaults are used if reading fails or the syntax is bad. saveConfig, unless the file cannot be
 * created, ends by telling FoodHistory and FoodModifier to refresh the state they derive from the
 * settings.
 */
package dev.galritor.sol_pepper.config;

import blue.endless.jankson.Comment;
import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;

import dev.galritor.sol_pepper.SpiceOfLifePepper;
import dev.galritor.sol_pepper.foodtracker.FoodHistory;
import dev.galritor.sol_pepper.foodtracker.FoodModifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.jetbrains.annotations.ApiStatus;

public class SolPepperConfig {
    /**
     * Chooses how the scaled nutrition value is turned back into a whole number in FoodModifier.
     */
    public enum RoundingMode {
        ROUND,
        FLOOR,
        CEIL;

        /**
         * For 2.5, ROUND gives 3, FLOOR gives 2 and CEIL gives 3. For -2.5, ROUND gives -2 because
         * Math.round rounds halves toward positive infinity, while FLOOR gives -3. The long from
         * Math.round is widened back to double.
         */
        public double round(double value) {
            return switch (this) {
                case ROUND -> Math.round(value);
                case FLOOR -> Math.floor(value);
                case CEIL -> Math.ceil(value);
            };
        }
    }

    @Comment("Should diminishing food returns be enabled?")
    public boolean foodModifierEnabled = true;
    @Comment("The maximum amount of consumed foods to store in the history at once.")
    public int foodHistoryLength = 12;
    @Comment("Should players keep their food history after dying?")
    public boolean foodHistoryPersistsThroughDeath = false;
    @Comment("The number of times a new player (by world) will need to eat before this mod has any affect on them.")
    public int foodEatenThreshold = this.foodHistoryLength / 2;
    @Comment("The rounding mode that should be used on the nutrition value of foods.")
    public RoundingMode foodNutritionRoundingMode = RoundingMode.ROUND;
    @Comment("Should foods hunger value be multiplied by the current nutritional value?\n" +
            "If this is set to false and 'Affect Food Saturation Modifiers' is set to true " +
            "then diminishing returns will only affect saturation.")
    public boolean affectFoodHungerValues = true;
    @Comment("Should foods with negative hunger values be made more negative as nutritional value decreases?")
    public boolean affectNegativeFoodHungerValues = true;
    @Comment("Should foods saturation modifiers be multiplied by the current nutritional value?\n" +
            "When 'Affect Food Hunger Values' is set to true the saturation bonus of foods will automatically " +
            "decrease as the nutritional value of the food decreases.\n" +
            "If this is set to true when 'Affect Food Hunger Values' is also set to true the saturation bonus will " +
            "decrease disproportionately more than hunger value.\n" +
            "If this is set to true when 'Affect Food Hunger Values' is set to false " +
            "diminishing returns will only affect saturation.")
    public boolean affectFoodSaturationModifiers = true;
    @Comment("Should foods with negative saturation modifiers be made more negative as nutritional value decreases?")
    public boolean affectNegativeFoodSaturationModifiers = true;
    @Comment("Modifier for how much food eating speed should be affected by the nutritional of a food\n" +
            "(lower nutritional value will result in it taking a longer time to eat).\n" +
            "This is calculated with the following formula: " +
            "(eating_duration / (nutritional_value ^ eating_speed_modifier))")
    public float foodEatingSpeedModifier = 1.0f;
    @Comment("The maximum time it should take to eat a food after being modified by 'Food Eating Speed Modifier'.\n" +
            "The default duration is 32." +
            " Set this to 0 if you'd like to remove the limit on eating speed.\n" +
            "If this is set to 0 and 'Food Eating Speed Modifier' is greater then 0 then food with " +
            "0% nutritional value will take nearly infinite time to eat.")
    public int foodEatingDurationMax = 0;
    @Comment("If true, 'Food History Length' will use the amount of hunger restored instead of the number of foods eaten for its maximum length.\n" +
            "For example, a length of 12 will store a max of 2 foods that restored 6 hunger each, 3 foods that restored 4 hunger each, 12 foods that restored 1 hunger each, etc.\n" +
            "NOTE: This uses hunger units, where 1 hunger unit = 1/2 hunger bar.")
    public boolean useHungerQueue = false;
    @Comment("Expression for calculating nutritional value, using the EvalEx parser.\n" +
            "See: https://github.com/uklimaschewski/EvalEx for syntax/function documentation.\n\n" +
            "Available variables:\n" +
            "- count: Times the food as been eaten in food history\n" +
            "- hunger_count: Hunger restored by the food\n" +
            "- saturation_modifier: Saturation restored by the food\n" +
            "- max_history_length: Maximum food history length\n" +
            "- cur_history_length: Current length of the food history\n" +
            "- cur_hunger: Player's current hunger\n" +
            "- cur_saturation: Player's current saturation\n" +
            "- total_food_eaten: Total food eaten by player\n" +
            "- food_group_count: Number of groups the food is in\n" +
            "- distinct_food_groups_eaten: Distinct food groups eaten\n" +
            "- total_food_groups: Total enabled food groups")
    public String foodModifierFormula = "MAX(0, (1 - count / 12)) ^ MIN(8, hunger_count)";

    /**
     * Built during static initialisation, so the file is read once per game run; the shown code
     * never reads it into this field again.
     */
    public static final SolPepperConfig INSTANCE = loadConfig();

    public static SolPepperConfig loadConfig() {
        Jankson jankson = Jankson.builder().build();
        File configFile = getConfigFile();
        // On a first run the load below reads back the defaults just written. If that write fails,
        // the load throws and defaults are returned through the catch.
        if (!configFile.exists()) {
            new SolPepperConfig().saveConfig();
        }
        try {
            JsonObject configJson = jankson.load(configFile);
            return jankson.fromJson(configJson, SolPepperConfig.class);
        } catch (IOException | SyntaxError e) {
            SpiceOfLifePepper.LOGGER.error("Failed to load config!", e);
            // The unreadable file is left untouched; only this run falls back to default values.
            return new SolPepperConfig();
        }
    }

    public File saveConfig() {
        File configFile = getConfigFile();

        Jankson jankson = Jankson.builder().build();
        // The two flags ask Jankson for comments and line breaks, so each field's @Comment text is
        // written beside its value.
        String result = jankson.toJson(this).toJson(true, true);
        try {
            // Returns null without notifying anything when the file neither exists nor can be
            // created.
            boolean fileIsUsable = configFile.exists() || configFile.createNewFile();
            if (!fileIsUsable) {
                return null;
            }

            // Passing false opens the file for overwriting, so the old contents are replaced
            // rather than appended to.
            try (FileOutputStream out = new FileOutputStream(configFile, false)) {
                out.write(result.getBytes());
                out.flush();
            }
        } catch (IOException e) {
            SpiceOfLifePepper.LOGGER.error("Failed to save config!", e);
        }

        // Runs even after an IOException has been logged. During loadConfig's first-run write, it
        // also runs before INSTANCE has been assigned.
        onConfigChanged();
        return configFile;
    }

    private static File getConfigFile() {
        Path configPath = FMLPaths.CONFIGDIR.get();
        return configPath.resolve("sol_pepper.json5").toFile();
    }

    /**
     * Forwards the change to every online player's food queue and invalidates the cached formula
     * expression, whose supplier reads foodModifierFormula from INSTANCE.
     */
    private static void onConfigChanged() {
        FoodHistory.onConfigUpdate();
        FoodModifier.EXPRESSION.invalidate();
    }

    // Calling this forces the class, and with it the config, to load.
    @ApiStatus.Internal
    public static void init() {}
}
