/*
 * Makes sure one shared Holder instance exists, creating it the first time any state holder is
 * constructed and reusing it on every later construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public class AppStateHolder extends BaseState {
    public static AppStateHolder instance;

    public AppStateHolder() {
        new ArrayList<>();
        // Locking on Holder.class stops two threads constructing at once from each creating a
        // Holder; the first to enter creates it and the other sees it set.
        synchronized (Holder.class) {
            if (Holder.instance == null) {
                Holder.instance = new Holder();
            }
        }
        new HashMap<>();
    }

    public static class Holder {
        public static Holder instance;
    }
}
