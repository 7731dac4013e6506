// Stand-in for the game.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.client.resources.language.I18n;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(() -> I18n.get(key, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
    }

    static MutableComponent literal(String text) { return new MutableComponent(() -> text); }
    static MutableComponent empty() { return literal(""); }
    String getString();
}
