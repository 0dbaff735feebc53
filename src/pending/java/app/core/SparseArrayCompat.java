/*
 * Map from int keys to objects, kept as two parallel arrays sorted by key so that lookups use
 * binary search. Removed entries are marked with DELETED, and mGarbage flags that such markers may
 * exist. gc squeezes them out, and size, keyAt, valueAt and containsKey run it first so indices
 * count only live entries. put inserts at the sorted position, reusing a DELETED slot or growing
 * the arrays; append is a fast path for keys above the current last key.
 */
package app.core;

import androidx.annotation.NonNull;

public class SparseArrayCompat<E> implements Cloneable {

    /**
     * Shared marker stored in mValues for a removed entry; its key stays in place, so the key
     * array remains sorted.
     */
    public static final Object DELETED = new Object();

    public boolean mGarbage = false;

    public int[] mKeys;

    public int mSize;

    public Object[] mValues;

    public SparseArrayCompat() {
        int g = ContainerHelpers.idealIntArraySize(10);
        this.mKeys = new int[g];
        this.mValues = new Object[g];
    }

    public void put(int i, E e) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, i);
        if (index >= 0) {
            this.mValues[index] = e;
            return;
        }
        // A miss returns the bitwise complement of the insertion point; e.g. putting 7 into keys
        // [2,5,9] gives ~2, so 7 belongs at index 2.
        int i2 = ~index;
        int i3 = this.mSize;
        if (i2 < i3) {
            Object[] objArr3 = this.mValues;
            // Reusing a DELETED slot at the insertion point keeps the keys sorted, since that
            // slot's old key was above the new one and the key before it below.
            if (objArr3[i2] == DELETED) {
                this.mKeys[i2] = i;
                objArr3[i2] = e;
                return;
            }
        }
        // Compacting only when the arrays are full avoids growing them for space held by DELETED
        // entries; the insertion point is searched again because gc moves entries.
        if (this.mGarbage && i3 >= this.mKeys.length) {
            gc();
            i2 = ~ContainerHelpers.binarySearch(this.mKeys, this.mSize, i);
        }
        int i4 = this.mSize;
        if (i4 >= this.mKeys.length) {
            int g = ContainerHelpers.idealIntArraySize(i4 + 1);
            int[] iArr2 = new int[g];
            Object[] objArr4 = new Object[g];
            int[] iArr3 = this.mKeys;
            System.arraycopy(iArr3, 0, iArr2, 0, iArr3.length);
            Object[] objArr5 = this.mValues;
            System.arraycopy(objArr5, 0, objArr4, 0, objArr5.length);
            this.mKeys = iArr2;
            this.mValues = objArr4;
        }
        int i5 = this.mSize;
        // Entries from the insertion point shift one slot right to open it; e.g. [2,5,9] becomes
        // [2,5,9,9] before 7 lands at index 2.
        if (i5 - i2 != 0) {
            int[] iArr4 = this.mKeys;
            int i6 = i2 + 1;
            System.arraycopy(iArr4, i2, iArr4, i6, i5 - i2);
            Object[] objArr6 = this.mValues;
            System.arraycopy(objArr6, i2, objArr6, i6, this.mSize - i2);
        }
        this.mKeys[i2] = i;
        this.mValues[i2] = e;
        this.mSize++;
    }

    // Compacts the arrays by dropping entries marked as DELETED.
    public final void gc() {
        int i = this.mSize;
        int[] iArr = this.mKeys;
        Object[] objArr = this.mValues;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != DELETED) {
                if (i3 != i2) {
                    iArr[i2] = iArr[i3];
                    objArr[i2] = obj;
                    // The vacated slot is cleared so no stale reference stays past mSize; e.g.
                    // [a,DELETED,b] becomes [a,b,null] with mSize 2.
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        this.mGarbage = false;
        this.mSize = i2;
    }

    @Override
    public SparseArrayCompat<E> clone() {
        try {
            // Both arrays are copied so the clone's structure changes independently, but the
            // stored values themselves are shared.
            SparseArrayCompat<E> sparseArrayCompat = (SparseArrayCompat) super.clone();
            sparseArrayCompat.mKeys = (int[]) this.mKeys.clone();
            sparseArrayCompat.mValues = (Object[]) this.mValues.clone();
            return sparseArrayCompat;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean containsKey(int i) {
        if (this.mGarbage) {
            gc();
        }
        return ContainerHelpers.binarySearch(this.mKeys, this.mSize, i) >= 0;
    }

    public E get(int i) {
        return get(i, null);
    }

    public int keyAt(int i) {
        if (this.mGarbage) {
            gc();
        }
        return this.mKeys[i];
    }

    public int size() {
        if (this.mGarbage) {
            gc();
        }
        return this.mSize;
    }

    public E valueAt(int i) {
        if (this.mGarbage) {
            gc();
        }
        return (E) this.mValues[i];
    }

    public void append(int i, E e) {
        int i2 = this.mSize;
        // A key above the current last key goes straight to the end without a search; any other
        // key goes through put.
        if (i2 == 0 || i > this.mKeys[i2 - 1]) {
            if (this.mGarbage && i2 >= this.mKeys.length) {
                gc();
            }
            int i3 = this.mSize;
            if (i3 >= this.mKeys.length) {
                int g = ContainerHelpers.idealIntArraySize(i3 + 1);
                int[] iArr = new int[g];
                Object[] objArr = new Object[g];
                int[] iArr2 = this.mKeys;
                System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
                Object[] objArr2 = this.mValues;
                System.arraycopy(objArr2, 0, objArr, 0, objArr2.length);
                this.mKeys = iArr;
                this.mValues = objArr;
            }
            this.mKeys[i3] = i;
            this.mValues[i3] = e;
            this.mSize = i3 + 1;
            return;
        }
        put(i, e);
    }

    public E get(int i, E e) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, i);
        if (index < 0) {
            return e;
        }
        Object[] objArr = this.mValues;
        // get does not need gc: DELETED slots keep their keys, so the search still works, and a
        // hit on one returns the default.
        return objArr[index] == DELETED ? e : (E) objArr[index];
    }

    @NonNull
    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.mSize * 28);
        sb.append('{');
        for (int i = 0; i < this.mSize; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E valueAt = valueAt(i);
            // A map that contains itself prints a placeholder instead of recursing without end.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
