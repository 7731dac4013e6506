/*
 * Lets code ask an ItemStack for its food properties as seen by a given living entity, through an
 * interface the stack is expected to implement at runtime.
 */
package dev.galritor.sol_pepper.ext;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface ItemStackFoodPropertiesExt {
    FoodProperties sol_pepper$getFoodProperties(@Nullable LivingEntity livingEntity);

    @SuppressWarnings("ConstantConditions")
    static FoodProperties sol_pepper$getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        // The cast through Object compiles even though ItemStack does not declare this interface;
        // it throws ClassCastException if the runtime class does not implement it.
        return ((ItemStackFoodPropertiesExt) (Object) stack).sol_pepper$getFoodProperties(entity);
    }
}
