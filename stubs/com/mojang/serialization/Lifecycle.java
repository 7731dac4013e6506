// Stand-in for the game.
package com.mojang.serialization;

public enum Lifecycle {
    STABLE;

    public static Lifecycle stable() { return STABLE; }
}
