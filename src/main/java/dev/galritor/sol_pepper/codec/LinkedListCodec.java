/*
 * Converts a LinkedList to and from serialized data through a codec for its elements, and fails
 * any list whose size lies outside [minSize, maxSize], both bounds included. Encode attaches the
 * size error before adding the elements, so the elements are still encoded. Decode checks the size
 * only once every element has parsed. Input that is not a list fails at getStream before any
 * element is read.
 */
package dev.galritor.sol_pepper.codec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.ListBuilder;

import java.util.LinkedList;

final class LinkedListCodec<E> implements Codec<LinkedList<E>> {
    private final Codec<E> elementCodec;
    private final int minSize;
    private final int maxSize;

    LinkedListCodec(final Codec<E> elementCodec, final int minSize, final int maxSize) {
        this.elementCodec = elementCodec;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public <T> DataResult<T> encode(final LinkedList<E> input, final DynamicOps<T> ops, final T prefix) {
        final ListBuilder<T> builder = new LinkedListBuilder<>(ops).withErrorsFrom(checkSize(input));
        input.forEach(element -> builder.add(elementCodec.encodeStart(ops, element)));
        return builder.build(prefix);
    }

    @Override
    public <T> DataResult<Pair<LinkedList<E>, T>> decode(final DynamicOps<T> ops, final T input) {
        return ops.getStream(input).flatMap(stream -> {
            // One list is created per decode and filled in place; each step passes the same object
            // on, and that object ends up in the Pair.
            DataResult<LinkedList<E>> result = DataResult.success(new LinkedList<>());
            for (final T element : stream.toList()) {
                result = result.apply2stable((list, e) -> {
                    list.add(e);
                    return list;
                }, elementCodec.parse(ops, element));
            }
            // E.g. with minSize 0, maxSize 2 and three valid elements, all three parse and then
            // this fails with "List size 3 not in [0, 2]". The pair's second half is the whole
            // input, not a remainder.
            return result.flatMap(this::checkSize).map(list -> Pair.of(list, input));
        });
    }

    private DataResult<LinkedList<E>> checkSize(final LinkedList<E> list) {
        if (list.size() < minSize || list.size() > maxSize) return DataResult.error(() -> "List size " + list.size() + " not in [" + minSize + ", " + maxSize + "]");
        return DataResult.success(list);
    }
}
