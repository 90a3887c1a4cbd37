package internal;

import java.util.function.Supplier;

/**
 * A ThreadLocal whose first value on each thread comes from a Supplier (ThreadLocal.withInitial
 * as a class; kind 0, the only one used).
 */
public final class ThreadLocalPool extends ThreadLocal {

    private final Supplier initial;

    public ThreadLocalPool(Supplier initial, int kind) {
        this.initial = initial;
    }

    @Override
    protected Object initialValue() {
        return initial.get();
    }
}
