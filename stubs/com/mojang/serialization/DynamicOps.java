// Stand-in for the game.
package com.mojang.serialization;

import java.util.List;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createInt(int value);
    DataResult<Number> getNumberValue(T input);
    DataResult<T> mergeToList(T list, List<T> values);
    DataResult<T> mergeToMap(T map, String key, T value);
    DataResult<Stream<T>> getStream(T input);
    DataResult<T> get(T input, String key);
}
