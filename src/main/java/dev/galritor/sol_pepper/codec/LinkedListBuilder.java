/*
 * Collects serialised list elements inside a DataResult, so an error from any element or from an
 * outside result carries through to the final list. It then hands the collected elements to the
 * DynamicOps to merge into a prefix value. Each build call resets the builder, so one instance can
 * assemble several lists in turn.
 */
package dev.galritor.sol_pepper.codec;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.ListBuilder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.function.UnaryOperator;

// ListBuilder that collects its elements into a LinkedList
final class LinkedListBuilder<E> implements ListBuilder<E> {
    private final DynamicOps<E> ops;
    private DataResult<LinkedList<E>> builder = DataResult.success(new LinkedList<>(), Lifecycle.stable());

    public LinkedListBuilder(final DynamicOps<E> ops) {
        this.ops = ops;
    }

    @Override
    public DynamicOps<E> ops() {
        return ops;
    }

    @Override
    public ListBuilder<E> add(final E value) {
        // map leaves a failed result as it is, so once an error has been recorded, later plain
        // values are not collected.
        builder = builder.map(b -> {
            b.add(value);
            return b;
        });
        return this;
    }

    @Override
    public ListBuilder<E> add(final DataResult<E> value) {
        // If either the builder or the incoming element has failed, the combined result carries
        // that error.
        builder = builder.apply2stable((b, e) -> {
            b.add(e);
            return b;
        }, value);
        return this;
    }

    @Override
    public ListBuilder<E> withErrorsFrom(final DataResult<?> result) {
        // Keeps the current list but takes on any error from the given result; the value of that
        // result is discarded.
        builder = builder.flatMap(r -> result.map(v -> r));
        return this;
    }

    @Override
    public ListBuilder<E> mapError(final UnaryOperator<String> onError) {
        builder = builder.mapError(onError);
        return this;
    }

    @Override
    public DataResult<E> build(final E prefix) {
        // The result is computed before the reset below, so it is built from the collected
        // elements. The unmodifiable view stops the ops from changing that list.
        final DataResult<E> result = builder.flatMap(b -> ops.mergeToList(prefix, Collections.unmodifiableList(b)));
        builder = DataResult.success(new LinkedList<>(), Lifecycle.stable());
        return result;
    }

}
