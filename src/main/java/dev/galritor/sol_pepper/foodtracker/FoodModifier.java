/*
 * Turns a player's food history into a nutritional multiplier and applies it to food stats and
 * eating time. getFoodModifier evaluates the configured formula with values taken from the food,
 * the player's hunger state and their history. getModifiedFoodProperties scales nutrition and
 * saturation by that multiplier, and getUseDuration lengthens eating time as the multiplier falls.
 * Settings are read from SolPepperConfig.INSTANCE on each call, and the parsed formula is cached
 * until the config invalidates it.
 */
package dev.galritor.sol_pepper.foodtracker;

import com.ezylang.evalex.EvaluationException;
import com.ezylang.evalex.Expression;
import com.ezylang.evalex.parser.ParseException;

import dev.galritor.sol_pepper.config.SolPepperConfig;
import dev.galritor.sol_pepper.util.CachedSupplier;

import java.math.BigDecimal;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class FoodModifier {
    public static final CachedSupplier<Expression> EXPRESSION = CachedSupplier.create(() -> new Expression(SolPepperConfig.INSTANCE.foodModifierFormula));

    public static int getUseDuration(ServerPlayer player, ItemStack food, int useDuration) {
        if (SolPepperConfig.INSTANCE.foodEatingSpeedModifier > 0 && food.has(DataComponents.FOOD)) {
            float nutritionalValue = getFoodModifier(player, food);
            // With a 32 tick duration and speed modifier 1, a value of 0.5 gives 64 ticks and 0.25
            // gives 128. With modifier 2, 0.5 gives 128. Values above 1 shorten eating.
            float speedModifier = (float) Math.pow(nutritionalValue, SolPepperConfig.INSTANCE.foodEatingSpeedModifier);
            // A zero result, or NaN from a negative value raised to a fractional power, goes to
            // the else branch and uses Short.MAX_VALUE (32767) ticks instead of dividing.
            if (speedModifier > 0) {
                // The int cast truncates, so 32 / 0.3 gives 106.
                useDuration = (int) (useDuration / speedModifier);
            } else {
                useDuration = Short.MAX_VALUE;
            }
            // A maximum of 0 or less leaves the duration uncapped.
            if (SolPepperConfig.INSTANCE.foodEatingDurationMax > 0) {
                useDuration = Math.min(useDuration, SolPepperConfig.INSTANCE.foodEatingDurationMax);
            }
        }
        return useDuration;
    }

    /**
     * Get the nutritional modifier for a certain item based on the player that is eating, as well as their food history.
     */
    public static float getFoodModifier(Player player, ItemStack food) {
        FoodProperties props = food.get(DataComponents.FOOD);
        FoodHistory history = FoodHistory.get(player);
        // A threshold of 0 or less turns off the new-player grace period; below a positive
        // threshold, the food counts as fully nutritious.
        if (props == null || !SolPepperConfig.INSTANCE.foodModifierEnabled ||
                (SolPepperConfig.INSTANCE.foodEatenThreshold > 0 && history.getFoodsEatenCount() < SolPepperConfig.INSTANCE.foodEatenThreshold)) {
            return 1.0f;
        } else {
            int queueLength = 0;
            int count = 0;
            // count matches by item only, so stacks of the same item with different components
            // count together.
            for (ItemStack stack : history.getFoodQueueView()) {
                queueLength++;
                if (food.is(stack.getItem())) count++;
            }
            BigDecimal result;
            try {
                // With the default formula, count 6 and hunger_count 2 give (1 - 6/12)^2 = 0.25. A
                // count of 12 or more gives 0, and hunger above 8 is capped at an exponent of 8.
                result = EXPRESSION.get()
                        .with("count", new BigDecimal(count))
                        .and("cur_history_length", new BigDecimal(queueLength))
                        .and("hunger_count", new BigDecimal(props.nutrition()))
                        .and("saturation_modifier", new BigDecimal(props.saturation()))
                        .and("cur_hunger", new BigDecimal(player.getFoodData().getFoodLevel()))
                        .and("cur_saturation", new BigDecimal(player.getFoodData().getSaturationLevel()))
                        .and("total_food_eaten", new BigDecimal(history.getFoodsEatenCount()))
                        .and("max_history_length", new BigDecimal(SolPepperConfig.INSTANCE.foodHistoryLength))
                        .evaluate().getNumberValue();
            } catch (EvaluationException | ParseException e) {
                // A formula that fails to parse or evaluate leaves the food at full value instead
                // of propagating the error.
                result = BigDecimal.ONE;
            }

            return result.floatValue();
        }
    }

    @Nullable
    public static FoodProperties getModifiedFoodProperties(@Nullable FoodProperties properties, float modifier) {
        if (properties == null) return null;

        int nutrition = properties.nutrition();
        float saturation = properties.saturation();

        if (SolPepperConfig.INSTANCE.affectFoodHungerValues) {
            boolean isNegative = nutrition < 0;
            boolean shouldModifyNegative = SolPepperConfig.INSTANCE.affectNegativeFoodHungerValues;
            if (nutrition > 0 || (isNegative && shouldModifyNegative)) {
                // Negative values use 2 - modifier, so lower nutrition makes them worse: -4 at
                // modifier 0.5 becomes -6, and at 0 it doubles to -8. A positive 6 at 0.5 becomes
                // 3.
                float modification = isNegative ? 2.0f - modifier : modifier;
                // Follows the configured mode: 5 at 0.5 is 2.5, which ROUND makes 3 and FLOOR
                // makes 2.
                nutrition = (int) SolPepperConfig.INSTANCE.foodNutritionRoundingMode.round(nutrition * modification);
            }
        }

        if (SolPepperConfig.INSTANCE.affectFoodSaturationModifiers) {
            boolean isNegative = saturation < 0;
            boolean shouldModifyNegative = SolPepperConfig.INSTANCE.affectNegativeFoodSaturationModifiers;
            if (saturation > 0 || (isNegative && shouldModifyNegative)) {
                float modification = isNegative ? 2.0f - modifier : modifier;
                // Saturation stays a float and is not rounded.
                saturation *= modification;
            }
        }

        return new FoodProperties(
                nutrition,
                saturation,
                properties.canAlwaysEat(),
                properties.eatSeconds(),
                properties.usingConvertsTo(),
                properties.effects()
        );
    }
}
