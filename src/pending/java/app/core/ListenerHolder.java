package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds a collection of listeners.
 */
public class ListenerHolder {

    /**
     * The collection of listeners currently managed by this holder.
     */
    public final Collection<Listener> listeners;

    public ListenerHolder() {
        // Starts empty; an ArrayList keeps insertion order and allows duplicates.
        this.listeners = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

}
