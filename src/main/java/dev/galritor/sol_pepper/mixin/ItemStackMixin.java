/*
 * Gives ItemStack a method that returns its FOOD properties. When the entity is a Player, the
 * properties are run through FoodModifier with a modifier for that player and stack; for any other
 * entity, including null, they come back unchanged.
 */
package dev.galritor.sol_pepper.mixin;

import dev.galritor.sol_pepper.ext.ItemStackFoodPropertiesExt;
import dev.galritor.sol_pepper.foodtracker.FoodModifier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin implements ItemStackFoodPropertiesExt {
    @Override
    public FoodProperties sol_pepper$getFoodProperties(@Nullable LivingEntity livingEntity) {
        // The cast goes through Object because the compiler sees the mixin class as unrelated to
        // ItemStack; at runtime this is the stack.
        ItemStack stack = (ItemStack) (Object) this;
        FoodProperties properties = stack.get(DataComponents.FOOD);
        return livingEntity instanceof Player player ? FoodModifier.getModifiedFoodProperties(properties, FoodModifier.getFoodModifier(player, stack)) : properties;
    }
}
