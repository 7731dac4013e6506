// Stand-in for the game.
package net.minecraft.core.component;

public interface DataComponentType<T> {}
