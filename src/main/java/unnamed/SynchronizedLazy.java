/*
 * Computes a value on the first getValue call and shares it across threads by double-checked
 * locking on a volatile field; the UNINITIALIZED_VALUE sentinel marks the uncomputed state, so a
 * null result still counts as computed.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public SynchronizedLazy(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = lock == null ? this : lock;
    }

    /**
     * Bit 2 of mask means the lock was not given, so it falls back to this.
     */
    public SynchronizedLazy(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Mask 2 discards lock, so the object locks on itself; mask 0 keeps the given lock.
        this(initializer, ((mask & 2) != 0) ? null : lock);
    }

    private Function0<? extends T> initializer;
    private volatile Object value;
    private final Object lock;

    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object current = this.value;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) (current);
        } else {
            Object monitor = this.lock;
            synchronized (monitor) {
                Object result = this.value;
                // Rechecked under the lock since another thread may have initialized the value
                // while this one waited.
                if (result == UNINITIALIZED_VALUE.INSTANCE) {
                    Function0<? extends T> init = this.initializer;
                    Intrinsics.checkNotNull(init);
                    result = init.invoke();
                    this.value = result;
                    // If invoke throws, value keeps the sentinel and the initializer stays, so a
                    // later call retries.
                    this.initializer = null;
                }
                return (T) (result);
            }
        }
    }

    @Override
    public String toString() {
        // isInitialized is checked first so printing never runs the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
