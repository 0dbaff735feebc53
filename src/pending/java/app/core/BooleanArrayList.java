/*
 * A growable list of primitive booleans kept in an array plus a size, with boxed Boolean values at
 * the List interface. Each mutating method calls ensureIsMutable first. Index-based inserts and
 * removals shift the tail with System.arraycopy and raise modCount. Reads check indexes against
 * size, not against the array's length, and equals and hashCode look only at the first size
 * entries.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class BooleanArrayList extends BaseMutableList implements BooleanCollection, RandomAccess {
   /**
    * Only indexes below size hold elements; the array's length is the capacity.
    */
   public boolean[] values;
   public int size;

   static {
      new BooleanArrayList(new boolean[0], 0).isMutable = false;
   }

   public BooleanArrayList() {
      // Empty lists start with room for 10 elements.
      this.values = new boolean[10];
      this.size = 0;
   }

   /**
    * Uses the given array as is, without copying it; size must not exceed its length.
    */
   public BooleanArrayList(boolean[] values, int size) {
      this.values = values;
      this.size = size;
   }

   /**
    * Valid indexes run from 0 to size - 1, so any index on an empty list throws.
    */
   public final void ensureIndex(int index) {
      if (index < 0 || index >= this.size) {
         throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
      }
   }

   public final String outOfBoundsMessage(int index) {
      return StringHelper.concat(35, "Index:", index, ", Size:", this.size);
   }

   @Override
   public final CopyableList copyWithCapacity(int capacity) {
      // The new capacity must hold every current element: with size 4, capacity 8 gives a copy
      // padded with false, while capacity 3 throws.
      if (capacity >= this.size) {
         return new BooleanArrayList(Arrays.copyOf(this.values, capacity), this.size);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public final boolean add(Object element) {
      // A null element throws NullPointerException when it is unboxed.
      this.appendValue((Boolean)element);
      return true;
   }

   @Override
   public final void add(int index, Object element) {
      boolean value = (Boolean)element;
      this.ensureIsMutable();
      // index == size is allowed and appends.
      if (index >= 0 && index <= this.size) {
         // With spare room the tail moves right by one; otherwise a larger array is filled around
         // a gap at index.
         if (this.size < this.values.length) {
            System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
         } else {
            boolean[] grown = new boolean[CapacityMath.scale(this.size, 3, 2, 1)];
            System.arraycopy(this.values, 0, grown, 0, index);
            System.arraycopy(this.values, index, grown, index + 1, this.size - index);
            this.values = grown;
         }

         this.values[index] = value;
         ++this.size;
         ++this.modCount;
      } else {
         throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
      }
   }

   @Override
   public final boolean addAll(Collection collection) {
      this.ensureIsMutable();
      Charset charset = InternalUtil.DEFAULT_CHARSET;
      // Throws NullPointerException at once for a null collection.
      collection.getClass();
      boolean changed;
      // Lists of other types go through the base class's addAll.
      if (!(collection instanceof BooleanArrayList)) {
         changed = super.addAll(collection);
      } else {
         BooleanArrayList other = (BooleanArrayList)collection;
         int otherSize = other.size;
         if (otherSize == 0) {
            changed = false;
         } else {
            int currentSize = this.size;
            // Guards the int sum: with size Integer.MAX_VALUE - 2 and 3 elements to add, this
            // throws OutOfMemoryError instead of overflowing.
            if (Integer.MAX_VALUE - currentSize >= otherSize) {
               int newSize = currentSize + otherSize;
               if (newSize > this.values.length) {
                  // Grows to exactly the needed size, with no spare room.
                  this.values = Arrays.copyOf(this.values, newSize);
               }

               System.arraycopy(other.values, 0, this.values, this.size, other.size);
               this.size = newSize;
               ++this.modCount;
               changed = true;
            } else {
               throw new OutOfMemoryError();
            }
         }
      }

      return changed;
   }

   public final void appendValue(boolean value) {
      this.ensureIsMutable();
      int currentSize = this.size;
      boolean[] current = this.values;
      // A full array is replaced by a larger one before the write.
      if (currentSize == current.length) {
         boolean[] grown = new boolean[CapacityMath.scale(currentSize, 3, 2, 1)];
         System.arraycopy(current, 0, grown, 0, currentSize);
         this.values = grown;
      }

      current = this.values;
      currentSize = this.size++;
      current[currentSize] = value;
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      if (this.indexOf(element) != -1) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof BooleanArrayList) {
         BooleanArrayList list = (BooleanArrayList)other;
         if (this.size != list.size) {
            return false;
         } else {
            boolean[] otherValues = list.values;

            for(int i = 0; i < this.size; ++i) {
               if (this.values[i] != otherValues[i]) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return super.equals(other);
      }
   }

   @Override
   public final Object get(int index) {
      this.ensureIndex(index);
      return this.values[index];
   }

   @Override
   public final int hashCode() {
      // Combines the elements with the same factor 31 that java.util.List uses.
      int hash = 1;

      for(int i = 0; i < this.size; ++i) {
         hash = hash * 31 + InternalUtil.hashBoolean(this.values[i]);
      }

      return hash;
   }

   @Override
   public final int indexOf(Object element) {
      // A null or non-Boolean element is never found.
      if (!(element instanceof Boolean)) {
         return -1;
      } else {
         boolean value = (Boolean)element;
         int currentSize = this.size;

         for(int i = 0; i < currentSize; ++i) {
            if (this.values[i] == value) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final Object remove(int index) {
      this.ensureIsMutable();
      this.ensureIndex(index);
      boolean[] current = this.values;
      boolean removed = current[index];
      // Removing the last element needs no shift.
      if (index < this.size - 1) {
         System.arraycopy(current, index + 1, current, index, this.size - index - 1);
      }

      --this.size;
      ++this.modCount;
      return removed;
   }

   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      this.ensureIsMutable();
      // Removes the indexes from fromIndex up to but not including toIndex: on size 5, removing 1
      // to 3 moves elements 3 and 4 into slots 1 and 2 and leaves size 3.
      if (toIndex >= fromIndex) {
         System.arraycopy(this.values, toIndex, this.values, fromIndex, this.size - toIndex);
         this.size -= toIndex - fromIndex;
         ++this.modCount;
      } else {
         throw new IndexOutOfBoundsException("toIndex < fromIndex");
      }
   }

   @Override
   public final Object set(int index, Object element) {
      boolean value = (Boolean)element;
      // set replaces a value without changing the structure, so modCount stays the same.
      this.ensureIsMutable();
      this.ensureIndex(index);
      boolean[] current = this.values;
      boolean previous = current[index];
      current[index] = value;
      return previous;
   }

   @Override
   public final int size() {
      return this.size;
   }
}
