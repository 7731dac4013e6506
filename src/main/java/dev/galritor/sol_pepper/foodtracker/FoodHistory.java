/*
 * Tracks, for each player, a queue of recently eaten item stacks plus a lifetime count of foods
 * eaten, stored as a player data attachment. FoodTracker adds each eaten food and then calls save,
 * which stores the history on the player and sends it to that player's client in a Payload. The
 * codec persists both parts under named fields, and the stream codec carries the same pair over
 * the network. When settings change, the queue of every online player is told to update.
 */
package dev.galritor.sol_pepper.foodtracker;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galritor.sol_pepper.SpiceOfLifePepper;
import dev.galritor.sol_pepper.foodtracker.queue.FoodQueue;
import dev.galritor.sol_pepper.platform.neoforge.registry.SolPepperAttachmentTypesNeoForge;

import java.util.Collections;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.UnmodifiableView;

public class FoodHistory {
    /**
     * food_queue and foods_eaten_count are the saved keys; renaming them would stop existing saved
     * data from matching these fields.
     */
    public static final Codec<FoodHistory> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            FoodQueue.CODEC.fieldOf("food_queue").forGetter(i -> i.queue),
            Codec.INT.fieldOf("foods_eaten_count").forGetter(i -> i.foodsEatenCount)
    ).apply(instance, FoodHistory::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, FoodHistory> STREAM_CODEC = StreamCodec.composite(
            FoodQueue.STREAM_CODEC, i -> i.queue, ByteBufCodecs.VAR_INT, i -> i.foodsEatenCount, FoodHistory::new);

    private final FoodQueue queue;
    /**
     * A lifetime total that only rises as foods are added. It is separate from the queue's size
     * and drives the foodEatenThreshold check.
     */
    private int foodsEatenCount;

    public FoodHistory() {
        this(FoodQueue.create(), 0);
    }

    public FoodHistory(FoodQueue queue, int foodsEatenCount) {
        this.queue = queue;
        this.foodsEatenCount = foodsEatenCount;
    }

    /**
     * Both updates happen in memory only; callers must call save afterwards to store and sync the
     * change, as FoodTracker does.
     */
    public void add(ItemStack eaten) {
        this.queue.add(eaten);
        this.foodsEatenCount++;
    }

    /**
     * @return The amount of foods eaten by the player over the course of the world.
     */
    public int getFoodsEatenCount() {
        return this.foodsEatenCount;
    }

    /**
     * @return If the item has been eaten recently.
     */
    public boolean eatenRecently(ItemStack food) {
        return this.queue.contains(food);
    }

    /**
     * A read-only live view: later additions to the queue show through it, and callers cannot
     * change the history through it.
     */
    public @UnmodifiableView List<ItemStack> getFoodQueueView() {
        return Collections.unmodifiableList(queue);
    }

    @ApiStatus.Internal
    public static FoodHistory get(Player player) {
        return player.getData(SolPepperAttachmentTypesNeoForge.FOOD_HISTORY.value());
    }

    @ApiStatus.Internal
    public void save(ServerPlayer player) {
        player.setData(SolPepperAttachmentTypesNeoForge.FOOD_HISTORY.value(), this);
        // The client shows the history in tooltips.
        PacketDistributor.sendToPlayer(player, new Payload(this));
    }

    @ApiStatus.Internal
    public static void onConfigUpdate() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The server is null when none is running, and then nothing is updated; players who are
        // offline are not visited here.
        if (server != null) {
            server.getPlayerList().getPlayers().forEach(player -> FoodHistory.get(player).queue.onConfigUpdate());
        }
    }

    /**
     * Two histories are equal when both the lifetime count and the queue contents match. The
     * method is final so subclasses cannot break symmetry, and hashCode uses the same two fields.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof FoodHistory that) {
            return getFoodsEatenCount() == that.getFoodsEatenCount() &&
                    this.queue.equals(that.queue);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = queue.hashCode();
        result = 31 * result + getFoodsEatenCount();
        return result;
    }

    public record Payload(FoodHistory history) implements CustomPacketPayload {
        /**
         * Identified by the sol_pepper:food_history ID built by asResource.
         */
        public static final Type<Payload> TYPE = new Type<>(SpiceOfLifePepper.asResource("food_history"));
        /**
         * Reuses the history's stream codec, wrapping it into a Payload on decode and unwrapping
         * it on encode.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Payload> STREAM_CODEC = FoodHistory.STREAM_CODEC.map(Payload::new, Payload::history);

        @Override
        public Type<Payload> type() {
            return TYPE;
        }
    }
}
