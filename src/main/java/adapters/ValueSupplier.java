package adapters;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * Supplies the starting value of a per-thread object pool (kind 1, the only one used): an empty
 * deque behind a SoftReference, so the collector may take it back under memory pressure.
 */
public final class ValueSupplier implements Supplier {

    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new SoftReference<>(new ArrayDeque<>());
    }
}
