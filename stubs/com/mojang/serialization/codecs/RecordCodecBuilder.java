// Stand-in for the game.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) { return new P2<>(a, b); }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return new Codec<>() {
                public <T> DataResult<T> encode(O in, DynamicOps<T> ops, T prefix) {
                    return a.field.encode(a.getter.apply(in), ops, prefix).flatMap(map -> b.field.encode(b.getter.apply(in), ops, map));
                }

                public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T in) {
                    return a.field.decode(ops, in).apply2stable(function, b.field.decode(ops, in)).map(o -> Pair.of(o, in));
                }
            };
        }
    }
}
