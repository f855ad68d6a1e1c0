package unnamed;

import java.io.Serializable;

@SuppressWarnings("unused")
final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public SynchronizedLazy(Initializer<? extends T> initializer, Object lock) {
        NullChecks.f(initializer, "initializer");
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
        // With no lock given, the instance itself is the monitor.
        this.lock = lock == null ? this : lock;
    }

    /**
     * Bit 2 of $mask means the lock was not given, so it falls back to this.
     */
    public SynchronizedLazy(Initializer initializer, Object lock, int $mask, DefaultArgMarker $marker) {
        this(initializer, (($mask & 2) != 0) ? (Object) null : lock);
    }

    private Initializer<? extends T> initializer;
    private volatile Object value;
    private final Object lock;

    public boolean isInitialized() {
        return this.value != Uninitialized.UNINITIALIZED;
    }

    @Override
    public T getValue() {
        // Fast path: value is volatile, so a published result is seen without locking.
        Object current = this.value;
        if (current != Uninitialized.UNINITIALIZED) {
            return (T) (current);
        } else {
            Object monitor = this.lock;
            synchronized (monitor) {
                // Re-read under the lock so only one caller runs the initializer.
                Object result = this.value;
                if (result == Uninitialized.UNINITIALIZED) {
                    Initializer<? extends T> init = this.initializer;
                    NullChecks.c(init);
                    result = init.invoke();
                    this.value = result;
                    // Dropping the initializer after use lets it be collected and means it never
                    // runs twice.
                    this.initializer = null;
                }
                return (T) (result);
            }
        }
    }

    @Override
    public String toString() {
        // Checks first so toString never triggers initialization.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
