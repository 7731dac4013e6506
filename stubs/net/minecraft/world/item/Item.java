// Stand-in for the game.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public record Item(ResourceLocation id, FoodProperties food) {
    public static final List<Item> REGISTRY = new ArrayList<>();

    static {
        food("apple", 4, 0.3f);
        food("bread", 5, 0.6f);
        food("cooked_beef", 8, 0.8f);
        REGISTRY.add(new Item(ResourceLocation.parse("stick"), null));
    }

    private static void food(String id, int nutrition, float saturationModifier) {
        REGISTRY.add(new Item(ResourceLocation.parse(id), new FoodProperties(nutrition, nutrition * saturationModifier * 2, false, 1.6f, Optional.empty(), List.of())));
    }

    public static Item byId(ResourceLocation id) { return REGISTRY.stream().filter(item -> item.id.equals(id)).findFirst().orElse(null); }
}
