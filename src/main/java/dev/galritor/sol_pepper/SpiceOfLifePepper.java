/*
 * Holds the mod's identifiers and shared logger, and gives the entry point that loads the
 * configuration plus a helper for building resource IDs in the mod's namespace.
 */
package dev.galritor.sol_pepper;

import dev.galritor.sol_pepper.config.SolPepperConfig;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpiceOfLifePepper {
    public static final String MOD_ID = "sol_pepper";
    public static final String MOD_NAME = "Spice of Life: Pepper Edition";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    public static void initialize() {
        SolPepperConfig.init();
    }
    /**
     * Prefixes the given path with the mod namespace, so "food_history" becomes
     * sol_pepper:food_history.
     */
    public static ResourceLocation asResource(String id) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, id);
    }
}
