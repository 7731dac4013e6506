// Stand-in for the game.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /**
     * Unset until Game assigns it.
     */
    public static IEventBus EVENT_BUS;
}
