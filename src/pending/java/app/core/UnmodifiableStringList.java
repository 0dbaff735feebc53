/*
 * A read-only view over another StringList: reads, size and iteration pass through to the
 * delegate, so later changes to the delegate show through. Every mutator, the ones overridden here
 * and the ones inherited from AbstractList, throws UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class UnmodifiableStringList extends AbstractList<String> implements StringList, RandomAccess {

  public final StringList delegate;

  public UnmodifiableStringList(StringList delegate) {
    this.delegate = delegate;
  }

  @Override
  public String get(int index) {
    // Relies on the delegate's get yielding a String; any other element type fails this cast.
    return (String) delegate.get(index);
  }

  @Override
  public int size() {
    return delegate.size();
  }

  @Override
  public void appendBytes(ByteString element) {
    // Appending bytes is refused like every other change.
    throw new UnsupportedOperationException();
  }

  @Override
  public Iterator<String> iterator() {
    // Wraps the delegate's iterator so remove cannot reach the delegate.
    return new Iterator<String>() {
      Iterator<String> delegate = UnmodifiableStringList.this.delegate.iterator();

      @Override
      public boolean hasNext() {
        return delegate.hasNext();
      }

      @Override
      public String next() {
        return delegate.next();
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  @Override
  public ListIterator<String> listIterator(int index) {
    return new ListIterator<String>() {
      // Starts the delegate's iterator at the same index, so positions and index values match.
      ListIterator<String> delegate = UnmodifiableStringList.this.delegate.listIterator(index);

      @Override
      public boolean hasNext() {
        return delegate.hasNext();
      }

      @Override
      public String next() {
        return delegate.next();
      }

      @Override
      public boolean hasPrevious() {
        return delegate.hasPrevious();
      }

      @Override
      public String previous() {
        return delegate.previous();
      }

      @Override
      public int nextIndex() {
        return delegate.nextIndex();
      }

      @Override
      public int previousIndex() {
        return delegate.previousIndex();
      }

      @Override
      public void remove() {
        // Only movement and position queries pass through; remove, set and add all refuse.
        throw new UnsupportedOperationException();
      }

      @Override
      public void set(String value) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void add(String value) {
        throw new UnsupportedOperationException();
      }
    };
  }

  @Override
  public Object getRaw(int index) {
    // Returns the delegate's stored element as is, without the String cast that get applies.
    return delegate.getRaw(index);
  }

  @Override
  public List<?> asUnmodifiableList() {
    return delegate.asUnmodifiableList();
  }

  @Override
  public StringList asReadOnly() {
    // Already read-only, so it returns itself rather than wrapping again.
    return this;
  }
}
