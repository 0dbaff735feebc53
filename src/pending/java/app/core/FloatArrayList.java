/*
 * Implements a growable list of primitive floats behind the List interface. values is the backing
 * array and size counts the slots in use; Float objects are unboxed on the way in and boxed on the
 * way out. Mutators first call ensureMutable from the base class, so a list frozen there rejects
 * changes. When the array is full, single inserts grow it through SizeMath.grow. addAll copies
 * another FloatArrayList's array in one step and leaves other collections to the base class.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends BaseMutableList implements RandomAccess, EmptyMarker {
	/**
	 * Backing array; only the first size slots hold elements, and the rest is spare capacity.
	 */
	public float[] values;
	/**
	 * Number of live elements, never more than values.length.
	 */
	public int size;

	static {
		new FloatArrayList(new float[0], 0).isMutable = false;
	}

	/**
	 * Starts empty with room for 10 floats.
	 */
	public FloatArrayList() {
		super();
		float[] fArr = new float[10];
		this.values = fArr;
		this.size = 0;
	}

	/**
	 * Adopts the given array without copying it; i must not exceed its length.
	 */
	public FloatArrayList(float[] fArr, int i) {
		super();
		this.values = fArr;
		this.size = i;
	}

	@Override
	public final boolean add(Object obj) {
		addFloat(((Float) obj).floatValue());
		return true;
	}

	@Override
	public final CopyableList mutableCopyWithCapacity(int i) {
		// The copy keeps the first size elements and pads to capacity i, so asking for less than
		// size throws. For example, size 3 and capacity 8 give an array of 8 with 3 in use.
		if (i >= this.size) {
			return new FloatArrayList(Arrays.copyOf(this.values, i), this.size);
		}
		throw new IllegalArgumentException();
	}

	public final String outOfBoundsMessage(int i) {
		return StringConcat.concat("Index:", i, ", Size:", this.size);
	}

	@Override
	public final boolean contains(Object obj) {
		return indexOf(obj) != -1;
	}

	@Override
	public final boolean equals(Object obj) {
		// Objects that are not FloatArrayLists are compared by the base class. Two FloatArrayLists
		// compare float bit patterns, so NaN equals NaN and 0.0 differs from -0.0.
		if (this != obj) {
			if (!(obj instanceof FloatArrayList)) {
				return super.equals(obj);
			}
			FloatArrayList floatArrayList = (FloatArrayList) obj;
			int i = this.size;
			if (i != floatArrayList.size) {
				return false;
			}
			float[] fArr = floatArrayList.values;
			for (int i2 = 0; i2 < this.size; i2++) {
				if (Float.floatToIntBits(this.values[i2]) != Float.floatToIntBits(fArr[i2])) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public final Object get(int i) {
		checkIndex(i);
		return Float.valueOf(this.values[i]);
	}

	@Override
	public final int hashCode() {
		int i = 1;
		for (int i2 = 0; i2 < this.size; i2++) {
			// Same 31-based fold as List.hashCode, over float bit patterns; an empty list hashes
			// to 1.
			i = (i * 31) + Float.floatToIntBits(this.values[i2]);
		}
		return i;
	}

	@Override
	public final int indexOf(Object obj) {
		// Non-Float arguments are never found. The loop compares with ==, so NaN is never found
		// and 0.0 matches -0.0.
		if (!(obj instanceof Float)) {
			return -1;
		}
		float floatValue = ((Float) obj).floatValue();
		int size = size();
		for (int i = 0; i < size; i++) {
			if (this.values[i] == floatValue) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final Object remove(int i) {
		ensureMutable();
		checkIndex(i);
		float[] fArr = this.values;
		float f = fArr[i];
		int i2 = this.size;
		// Elements after i shift left by one, and removing the last element needs no copy. For
		// example, size 5 and i 1 move 3 elements.
		if (i < i2 - 1) {
			System.arraycopy(fArr, i + 1, fArr, i, (i2 - i) - 1);
		}
		this.size--;
		this.modCount++;
		return Float.valueOf(f);
	}

	@Override
	public final void removeRange(int i, int i2) {
		ensureMutable();
		if (i2 >= i) {
			float[] fArr = this.values;
			// Moves the tail starting at toIndex down to fromIndex. For example, size 6 and range
			// 1 to 3 move 3 elements and leave size 4.
			System.arraycopy(fArr, i2, fArr, i, this.size - i2);
			this.size -= i2 - i;
			this.modCount++;
			return;
		}
		throw new IndexOutOfBoundsException("toIndex < fromIndex");
	}

	@Override
	public final void add(int i, Object obj) {
		int i2;
		float floatValue = ((Float) obj).floatValue();
		ensureMutable();
		// i may equal size, which appends.
		if (i >= 0 && i <= (i2 = this.size)) {
			float[] fArr = this.values;
			// When the array is full, a larger one is built and the elements are copied around the
			// gap in two parts, so no separate shift is needed.
			if (i2 >= fArr.length) {
				float[] fArr2 = new float[SizeMath.grow(i2, 3, 2, 1)];
				System.arraycopy(fArr, 0, fArr2, 0, i);
				System.arraycopy(this.values, i, fArr2, i + 1, this.size - i);
				this.values = fArr2;
			} else {
				// Otherwise the elements from i on shift right by one to open the slot.
				System.arraycopy(fArr, i, fArr, i + 1, i2 - i);
			}
			this.values[i] = floatValue;
			this.size++;
			this.modCount++;
			return;
		}
		throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
	}

	@Override
	public final boolean addAll(Collection collection) {
		ensureMutable();
		Charset charset = Encodings.CHARSET;
		Objects.requireNonNull(collection);
		// Other collection types go through the base class implementation.
		if (!(collection instanceof FloatArrayList)) {
			return super.addAll(collection);
		}
		FloatArrayList floatArrayList = (FloatArrayList) collection;
		int i = floatArrayList.size;
		// Adding an empty list reports no change.
		if (i == 0) {
			return false;
		}
		int i2 = this.size;
		// Guards the new size against int overflow; a total past Integer.MAX_VALUE throws
		// OutOfMemoryError.
		if (Integer.MAX_VALUE - i2 >= i) {
			int i3 = i2 + i;
			float[] fArr = this.values;
			// Grows to exactly the combined size, leaving no spare room.
			if (i3 > fArr.length) {
				this.values = Arrays.copyOf(fArr, i3);
			}
			System.arraycopy(floatArrayList.values, 0, this.values, this.size, floatArrayList.size);
			this.size = i3;
			this.modCount++;
			return true;
		}
		throw new OutOfMemoryError();
	}

	public final void checkIndex(int i) {
		// Valid indices run from 0 to size-1; slots past size count as out of range even though
		// the array holds them.
		if (i < 0 || i >= this.size) {
			throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
		}
	}

	@Override
	public final Object set(int i, Object obj) {
		float floatValue = ((Float) obj).floatValue();
		ensureMutable();
		checkIndex(i);
		float[] fArr = this.values;
		float f = fArr[i];
		fArr[i] = floatValue;
		// Replacing a value changes neither size nor modCount; the old value is returned boxed.
		return Float.valueOf(f);
	}

	public final void addFloat(float f) {
		ensureMutable();
		int i = this.size;
		float[] fArr = this.values;
		// Grows only when every slot is used, copying the existing size elements into the new
		// array.
		if (i == fArr.length) {
			float[] fArr2 = new float[SizeMath.grow(i, 3, 2, 1)];
			System.arraycopy(fArr, 0, fArr2, 0, i);
			this.values = fArr2;
		}
		float[] fArr3 = this.values;
		int i2 = this.size;
		this.size = i2 + 1;
		fArr3[i2] = f;
	}

	@Override
	public final int size() {
		return this.size;
	}
}
