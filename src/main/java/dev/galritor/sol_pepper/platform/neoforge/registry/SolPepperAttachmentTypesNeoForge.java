/*
 * Registers the food_history player attachment: each player starts with a new FoodHistory, stored
 * with FoodHistory.CODEC. The register must be attached to the mod event bus before
 * FOOD_HISTORY.value() can be read.
 */
package dev.galritor.sol_pepper.platform.neoforge.registry;

import dev.galritor.sol_pepper.SpiceOfLifePepper;
import dev.galritor.sol_pepper.config.SolPepperConfig;
import dev.galritor.sol_pepper.foodtracker.FoodHistory;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class SolPepperAttachmentTypesNeoForge {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SpiceOfLifePepper.MOD_ID);

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<FoodHistory>> FOOD_HISTORY = ATTACHMENT_TYPES.register("food_history", () -> {
        AttachmentType.Builder<FoodHistory> builder = AttachmentType.builder(FoodHistory::new).serialize(FoodHistory.CODEC);
        // The config is read when the type is built at registration, so a later change to
        // foodHistoryPersistsThroughDeath does not alter the built type. copyOnDeath carries the
        // history over to the respawned player.
        return (SolPepperConfig.INSTANCE.foodHistoryPersistsThroughDeath ? builder.copyOnDeath() : builder).build();
    });
}
