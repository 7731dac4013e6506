// Stand-in for the game.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.component.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;

public final class ItemStack {
    /**
     * Saves the item by list index, unlike the game, which saves its id.
     */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("id").forGetter(stack -> Item.REGISTRY.indexOf(stack.item)), Codec.INT.fieldOf("count").forGetter(ItemStack::getCount)
    ).apply(instance, (id, count) -> new ItemStack(Item.REGISTRY.get(id), count)));
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, stack -> Item.REGISTRY.indexOf(stack.item), ByteBufCodecs.VAR_INT, ItemStack::getCount,
            (id, count) -> new ItemStack(Item.REGISTRY.get(id), count));
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Only FOOD resolves; other types give null.
     */
    public <T> T get(DataComponentType<T> type) { return type == DataComponents.FOOD ? (T) item.food() : null; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public boolean is(Item item) { return this.item == item; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public ItemStack copy() { return new ItemStack(item, count); }
}
