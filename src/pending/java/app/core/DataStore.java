/*
 * Abstract store that accepts visitors, resolves objects to message fields and removes objects.
 */
package app.core;

public abstract class DataStore {
    public abstract boolean accept(MessageVisitor visitor);

    public abstract MessageFields resolve(Object obj);

    public abstract void remove(Object obj);
}
