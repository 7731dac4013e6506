// Stand-in for the game.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

public interface Codec<A> {
    /**
     * Ignores prefix and pairs results with the input; the library's INT merges into prefix and
     * pairs with ops.empty().
     */
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encode(Integer in, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createInt(in)); }
        public <T> DataResult<Pair<Integer, T>> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(n -> Pair.of(n.intValue(), in)); }
    };

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(S in, DynamicOps<T> ops, T prefix) { return codec.encode(from.apply(in), ops, prefix); }
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T in) { return codec.decode(ops, in).map(p -> Pair.of(to.apply(p.getFirst()), p.getSecond())); }
        };
    }
}
