// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity {
    /**
     * Unlike the game's, consumes nothing.
     */
    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) { return food; }
}
