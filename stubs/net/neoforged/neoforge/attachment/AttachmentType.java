// Stand-in for the game.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue, Codec<T> codec, boolean copyOnDeath) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>(defaultValue, null, false)); }

    public record Builder<T>(AttachmentType<T> build) {
        public Builder<T> serialize(Codec<T> codec) { return new Builder<>(new AttachmentType<>(build.defaultValue, codec, build.copyOnDeath)); }
        /**
         * Nothing here rejects copyOnDeath without a codec, which NeoForge refuses.
         */
        public Builder<T> copyOnDeath() { return new Builder<>(new AttachmentType<>(build.defaultValue, build.codec, true)); }
    }
}
