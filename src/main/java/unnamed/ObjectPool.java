package unnamed;

/**
 * Fixed size LIFO pool; acquire returns the most recently released instance, or null when empty.
 */
class ObjectPool<T> implements Pool<T> {

	private final Object[] pool;

	private int size;

	ObjectPool(int maxPoolSize) {
		if (maxPoolSize <= 0) {
			throw new IllegalArgumentException("The max pool size must be > 0");
		}
		this.pool = new Object[maxPoolSize];
	}

	@SuppressWarnings("unchecked")
	@Override
	public T acquire() {
		T result = null;
		if (size > 0) {
			final int lastPooledIndex = size - 1;
			result = (T) pool[lastPooledIndex];
			// Avoid memory leaks
			pool[lastPooledIndex] = null;
			size--;
		}
		return result;
	}

	@Override
	public boolean release(T instance) {
		boolean result = false;
		if (size < pool.length) {
			pool[size] = instance;
			size++;
			result = true;
		}
		return result;
	}

	@Override
	public void releaseAll(T[] instances, int length) {
		// Releases all instances from 0 to length
		if (length > instances.length) {
			length = instances.length;
		}
		for (int i = 0; i < length; i++) {
			T instance = instances[i];
			if (size < pool.length) {
				pool[size] = instance;
				size++;
			}
		}
	}
}
