/*
 * Fixed-capacity stack of pooled objects: matches pushes an element unless the pool is full,
 * returning false then, and current pops the most recently added one, or null when empty.
 */
package app.core;

public class ObjectPool2<T> implements ValueFilter<T> {

	public final Object[] elements;
	public int size;

	public ObjectPool2(int max) {
		if (max <= 0) {
			throw new IllegalArgumentException("The max pool size must be > 0");
		}
		elements = new Object[max];
	}

	@Override
	public boolean matches(T element) {
		boolean isExisting = false;
		for (int i = 0; i < size; ++i) {
			// Comparison is by identity, so putting the same instance twice throws instead of
			// storing a duplicate.
			if (elements[i] == element) {
				isExisting = true;
				break;
			}
		}
		if (isExisting) {
			throw new IllegalStateException("Already in the pool!");
		}
		if (size < elements.length) {
			elements[size] = element;
			size++;
			return true;
		}
		return false;
	}

	@Override
	public T current() {
		T result = null;
		if (size > 0) {
			int last1 = size - 1;
			result = (T) elements[last1];
			// Clearing the slot keeps the pool from holding a reference to an object it has handed
			// out.
			elements[last1] = null;
			size--;
		}
		return result;
	}

}
