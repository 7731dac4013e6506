// Stand-in for the game.
package com.mojang.serialization;

import java.util.*;
import java.util.stream.Stream;

public final class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    public Object empty() { return null; }
    public Object createInt(int value) { return value; }
    public DataResult<Number> getNumberValue(Object in) { return in instanceof Number n ? DataResult.success(n) : fail(in); }
    public DataResult<Stream<Object>> getStream(Object in) { return in instanceof List<?> l ? DataResult.success(l.stream().map(o -> o)) : fail(in); }
    public DataResult<Object> get(Object in, String key) { return in instanceof Map<?, ?> m ? DataResult.success(m.get(key)) : fail(in); }
    public DataResult<Object> mergeToList(Object list, List<Object> values) { return DataResult.success(Stream.concat(list == null ? Stream.of() : ((List<?>) list).stream(), values.stream()).toList()); }

    public DataResult<Object> mergeToMap(Object map, String key, Object value) {
        Map<String, Object> result = new LinkedHashMap<>(map == null ? Map.of() : (Map<String, ?>) map);
        result.put(key, value);
        return DataResult.success(result);
    }

    private static <R> DataResult<R> fail(Object input) { return DataResult.error(() -> "Unexpected value: " + input); }
}
