/*
 * Builds extra tooltip lines for a food item shown to a player. Before the player reaches the
 * eaten-food threshold, it shows how many more foods are needed. Afterwards it shows the current
 * nutritional value as a coloured percentage, but only if the item is in the recent history or its
 * value differs from 100%. The returned list is empty when the feature is off, there is no player,
 * or the item is not food.
 */
package dev.galritor.sol_pepper.foodtracker;

import dev.galritor.sol_pepper.config.SolPepperConfig;
import dev.galritor.sol_pepper.ext.ItemStackFoodPropertiesExt;
import dev.galritor.sol_pepper.util.ColorHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class FoodTooltipHandler {
    private static final DecimalFormat DF = new DecimalFormat("##.##");

    public static List<Component> modifyTooltip(@Nullable Player player, ItemStack food) {
        List<Component> tooltipLines = new ArrayList<>();
        if (SolPepperConfig.INSTANCE.foodModifierEnabled && player != null && food.has(DataComponents.FOOD)) {
            int totalFoodEaten = FoodHistory.get(player).getFoodsEatenCount();
            if (SolPepperConfig.INSTANCE.foodEatenThreshold > 0 && totalFoodEaten < SolPepperConfig.INSTANCE.foodEatenThreshold) {
                // Example: a threshold of 6 with 5 foods eaten gives 1 and the singular word; with
                // 4 eaten it gives 2 and the plural.
                int timesUntilMeetsThreshold = SolPepperConfig.INSTANCE.foodEatenThreshold - totalFoodEaten;

                tooltipLines.add(Component.translatable("sol_pepper.tooltip.food.until.enabled.1")
                        .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC));
                tooltipLines.add(Component.translatable("sol_pepper.tooltip.food.until.enabled.2",
                        timesUntilMeetsThreshold, timesUntilMeetsThreshold == 1 ?
                                I18n.get("sol_pepper.tooltip.times.singular") :
                                I18n.get("sol_pepper.tooltip.times.plural"))
                        .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC));
            } else {
                FoodHistory foodHistory = FoodHistory.get(player);
                float foodModifier = FoodModifier.getFoodModifier(player, food);
                // Food stats for this player through the ItemStack extension; only the nutrition
                // is read below.
                FoodProperties properties = ItemStackFoodPropertiesExt.sol_pepper$getFoodProperties(food, player);
                if (foodHistory.eatenRecently(food) || foodModifier != 1f) {
                    // The extra hunger note appears only when the nutrition read above is 0 but
                    // the nutritional value is not 0%.
                    Component hungerInfo = properties.nutrition() == 0 && foodModifier != 0f ? Component.translatable("sol_pepper.tooltip.hunger", properties.nutrition()).withStyle(ChatFormatting.DARK_RED) : Component.empty();
                    Component info = Component.translatable("sol_pepper.tooltip.nutritional.value").withStyle(ChatFormatting.GRAY).append(getNutritionalValueString(foodModifier)).append(hungerInfo);
                    // The list is still empty at this point, so the line ends up first either way.
                    tooltipLines.addFirst(info);
                }
            }
        }
        return tooltipLines;
    }

    public static Component getNutritionalValueString(float foodModifier) {
        // Scales to a percentage with up to two decimals, so 0.3164 shows as 31.64% and 1 as 100%.
        // The colour is picked relative to the 0 to 1 range.
        return Component.literal(DF.format(foodModifier * 100f) + "%").withStyle(ColorHelper.getRelativeColor(foodModifier, 0, 1));
    }
}
