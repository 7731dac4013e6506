// Stand-in for the game.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(String name, Codec<A> codec) {
    public <T> DataResult<T> encode(A in, DynamicOps<T> ops, T map) { return codec.encodeStart(ops, in).flatMap(v -> ops.mergeToMap(map, name, v)); }
    public <T> DataResult<A> decode(DynamicOps<T> ops, T map) { return ops.get(map, name).flatMap(v -> codec.parse(ops, v)); }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
