/*
 * Exposes one ValueStore slot as a ValueProvider: get reads the slot through ValueStore and set
 * writes to it, always returning null instead of any previous value.
 */
package app.core;

public final class CachedValueProvider<T> implements ValueProvider<T>
{
    public final ValueStore.Slot<T> accessor;
    
    public CachedValueProvider(final ValueStore.Slot<T> accessor) {
        this.accessor = accessor;
    }
    
    @Override
    public T get() {
        return ValueStore.read(this.accessor);
    }
    
    @Override
    public T set(final Object value) {
        ValueStore.write(this.accessor, value);
        return null;
    }
}
