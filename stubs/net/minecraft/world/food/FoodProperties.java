// Stand-in for the game.
package net.minecraft.world.food;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds, Optional<ItemStack> usingConvertsTo, List<PossibleEffect> effects) {
    public int eatDurationTicks() { return (int) (eatSeconds * 20); }

    public record PossibleEffect() {}
}
