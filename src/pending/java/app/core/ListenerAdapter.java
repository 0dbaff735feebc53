/*
 * Keyed adapter whose constructor accepts a registry entry but keeps nothing from it.
 */
package app.core;

public class ListenerAdapter implements Keyed<Object> {

    public ListenerAdapter(ListenerRegistry.Entry entry) {
    }
}
