// Stand-in for the game.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Player extends LivingEntity {
    public final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private final FoodData foodData = new FoodData();

    public FoodData getFoodData() { return foodData; }

    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        getFoodData().eat(foodProperties);
        return super.eat(level, food, foodProperties);
    }

    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValue().get()); }
    public <T> T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, data); }
}
