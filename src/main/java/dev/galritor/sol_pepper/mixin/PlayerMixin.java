/*
 * Replaces the FoodData.eat call inside Player.eat, so the food and saturation a player gains come
 * from properties recomputed from the stack for this player. A @Redirect handler takes the
 * redirected call's receiver and argument first, then the parameters of eat; that is how it
 * reaches the food stack.
 */
package dev.galritor.sol_pepper.mixin;

import dev.galritor.sol_pepper.ext.ItemStackFoodPropertiesExt;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Player.class)
public abstract class PlayerMixin {
    @Redirect(method = "eat", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/food/FoodData;eat(Lnet/minecraft/world/food/FoodProperties;)V"))
    private void sol_pepper$eatModified(FoodData foodData, FoodProperties properties, Level level, ItemStack food, FoodProperties foodProperties) {
        foodData.eat(ItemStackFoodPropertiesExt.sol_pepper$getFoodProperties(food, (Player) (Object) this));
    }
}
