/*
 * Keeps a player's eaten food stacks in order, with codecs for saving and for sending over the
 * network. add appends, then calls onConfigUpdate, which removes from the front until length()
 * fits the limit. onConfigUpdate is public and can also run on its own.
 */
package dev.galritor.sol_pepper.foodtracker.queue;

import com.mojang.serialization.Codec;

import dev.galritor.sol_pepper.codec.SolPepperCodecs;
import dev.galritor.sol_pepper.codec.SolPepperStreamCodecs;
import dev.galritor.sol_pepper.config.SolPepperConfig;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

// Recent foods, oldest first: at most foodHistoryLength, or with useHungerQueue that much nutrition.
public class FoodQueue extends LinkedList<ItemStack> {
    /**
     * Decoding copies the list through the private constructor without trimming, so a loaded queue
     * can exceed the limit until the next add or onConfigUpdate.
     */
    public static final Codec<FoodQueue> CODEC = SolPepperCodecs.linkedList(ItemStack.CODEC).xmap(FoodQueue::new, queue -> queue);
    public static final StreamCodec<RegistryFriendlyByteBuf, FoodQueue> STREAM_CODEC =
            ItemStack.STREAM_CODEC.apply(SolPepperStreamCodecs.linkedList()).map(FoodQueue::new, queue -> queue);

    private FoodQueue(Collection<ItemStack> foods) {
        super(foods);
    }

    public static FoodQueue create() {
        return new FoodQueue(List.of());
    }

    @Override
    public boolean add(ItemStack food) {
        addLast(food);
        onConfigUpdate();
        return true;
    }

    // By item, as ItemStack has no equals.
    @Override
    public boolean contains(Object food) {
        return food instanceof ItemStack stack && stream().anyMatch(eaten -> stack.is(eaten.getItem()));
    }

    /**
     * E.g. with useHungerQueue and a limit of 12, apple 4, bread 5 and bread 5 sum to 14, so the
     * apple goes and 10 remains. The isEmpty check ends the loop when even an empty queue is over
     * the limit.
     */
    public void onConfigUpdate() {
        while (!isEmpty() && length() > SolPepperConfig.INSTANCE.foodHistoryLength) removeFirst();
    }

    private int length() {
        // Each stack counts once, whatever its count.
        return SolPepperConfig.INSTANCE.useHungerQueue ? stream().mapToInt(food -> food.get(DataComponents.FOOD).nutrition()).sum() : size();
    }
}
