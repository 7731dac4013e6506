// Stand-in for the game.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public record DataResult<R>(R value, Supplier<String> error) {
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> success(R value, Lifecycle lifecycle) { return success(value); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> f) { return flatMap(r -> success(f.apply(r))); }
    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> f) { return isSuccess() ? f.apply(value) : error(error); }
    /**
     * When both fail, only the first message survives; the library's version joins the two.
     */
    public <R2, S> DataResult<S> apply2stable(BiFunction<R, R2, S> f, DataResult<R2> second) { return flatMap(r -> second.map(r2 -> f.apply(r, r2))); }
    public DataResult<R> mapError(UnaryOperator<String> f) { return isSuccess() ? this : error(() -> f.apply(error.get())); }
    public Optional<R> result() { return Optional.ofNullable(value); }
    public boolean isSuccess() { return error == null; }
}
