/*
 * Runs the supplier on the first get and returns its value until invalidate makes the next get run
 * it again. Both methods lock the instance, so racing first calls run the supplier once, and a
 * null result is cached too.
 */
package dev.galritor.sol_pepper.util;

import java.util.function.Supplier;

public final class CachedSupplier<T> {
    private final Supplier<T> supplier;
    private T value;
    private boolean cached;

    private CachedSupplier(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> CachedSupplier<T> create(Supplier<T> supplier) {
        return new CachedSupplier<>(supplier);
    }

    public synchronized T get() {
        if (!cached) {
            value = supplier.get();
            cached = true;
        }
        return value;
    }

    public synchronized void invalidate() {
        cached = false;
    }
}
