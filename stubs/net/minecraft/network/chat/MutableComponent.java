// Stand-in for the game.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final Supplier<String> contents;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(Supplier<String> contents) { this.contents = contents; }

    /**
     * Both withStyle forms drop the style, where the game's apply it.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    public MutableComponent withStyle(Style style) { return this; }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() { return contents.get() + String.join("", siblings.stream().map(Component::getString).toList()); }
}
