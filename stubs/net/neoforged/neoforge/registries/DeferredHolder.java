// Stand-in for the game.
package net.neoforged.neoforge.registries;

import java.util.Objects;

public class DeferredHolder<R, T extends R> {
    T value;

    public T value() { return Objects.requireNonNull(value); }
}
