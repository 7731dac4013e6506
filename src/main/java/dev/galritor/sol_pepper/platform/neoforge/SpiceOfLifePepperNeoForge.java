/*
 * Wires the shared mod code into NeoForge: it registers the food history attachment type and a
 * server-to-client packet, and listens for item use, login, respawn and tooltips. For a server
 * player, starting to use an item has its duration set by FoodModifier, and finishing a food
 * records it in FoodTracker. Login and respawn send the stored history, and the client handler
 * replaces its own copy with it. initialize runs before any of this.
 */
package dev.galritor.sol_pepper.platform.neoforge;

import dev.galritor.sol_pepper.SpiceOfLifePepper;
import dev.galritor.sol_pepper.foodtracker.FoodHistory;
import dev.galritor.sol_pepper.foodtracker.FoodModifier;
import dev.galritor.sol_pepper.foodtracker.FoodTooltipHandler;
import dev.galritor.sol_pepper.foodtracker.FoodTracker;
import dev.galritor.sol_pepper.platform.neoforge.registry.SolPepperAttachmentTypesNeoForge;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod(SpiceOfLifePepper.MOD_ID)
public class SpiceOfLifePepperNeoForge {
    public SpiceOfLifePepperNeoForge(IEventBus modEventBus) {
        SpiceOfLifePepper.initialize();
        SolPepperAttachmentTypesNeoForge.ATTACHMENT_TYPES.register(modEventBus);
        // The client handler replaces the player's whole FOOD_HISTORY attachment rather than
        // merging into it; the payload is registered under network version "1".
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1").playToClient(FoodHistory.Payload.TYPE, FoodHistory.Payload.STREAM_CODEC,
                (payload, context) -> context.player().setData(SolPepperAttachmentTypesNeoForge.FOOD_HISTORY.value(), payload.history())));
        NeoForge.EVENT_BUS.addListener(LivingEntityUseItemEvent.Start.class, event -> {
            // Unlike the Finish listener, this has no FOOD check, so getUseDuration receives every
            // item use a server player starts, along with the duration that use would otherwise
            // have.
            if (event.getEntity() instanceof ServerPlayer player) event.setDuration(FoodModifier.getUseDuration(player, event.getItem(), event.getDuration()));
        });
        NeoForge.EVENT_BUS.addListener(LivingEntityUseItemEvent.Finish.class, event -> {
            if (event.getEntity() instanceof ServerPlayer player && event.getItem().has(DataComponents.FOOD)) FoodTracker.addEatenFood(player, event.getItem());
        });
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> sendFoodHistory(event.getEntity()));
        // Respawn resends as well, since without copyOnDeath the new player starts with a fresh
        // history.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerRespawnEvent.class, event -> sendFoodHistory(event.getEntity()));
        // Client side only: FoodTooltipHandler loads when a tooltip shows.
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, event -> event.getToolTip().addAll(FoodTooltipHandler.modifyTooltip(event.getEntity(), event.getItemStack())));
    }

    private static void sendFoodHistory(Player player) {
        // Client Player objects are skipped; for a server player, save(serverPlayer) is the call
        // that sends the history here.
        if (player instanceof ServerPlayer serverPlayer) FoodHistory.get(serverPlayer).save(serverPlayer);
    }
}
