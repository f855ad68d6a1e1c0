package unnamed;

import java.util.Iterator;

public final class ArrayIterators {
    public static final <T> Iterator<T> iteratorOf(T[] array) {
        // The null check runs here, before any iterator exists.
        NullChecks.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }
}
