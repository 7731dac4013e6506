/*
 * Records an eaten food in the player's history, then saves it on the player and syncs it to their
 * client.
 */
package dev.galritor.sol_pepper.foodtracker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FoodTracker {
    public static void addEatenFood(ServerPlayer player, ItemStack food) {
        FoodHistory foodHistory = FoodHistory.get(player);
        foodHistory.add(food);
        foodHistory.save(player);
    }
}
