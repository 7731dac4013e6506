// Stand-in for the game.
package com.mojang.serialization;

import java.util.function.UnaryOperator;

public interface ListBuilder<T> {
    DynamicOps<T> ops();
    ListBuilder<T> add(T value);
    ListBuilder<T> add(DataResult<T> value);
    ListBuilder<T> withErrorsFrom(DataResult<?> result);
    ListBuilder<T> mapError(UnaryOperator<String> onError);
    DataResult<T> build(T prefix);
}
