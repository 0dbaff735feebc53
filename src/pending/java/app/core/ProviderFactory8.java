/*
 * Provider that builds a new object from its source's value on every get(). Index 0 casts that
 * value to ProtoLoader and wraps it in a ClockFactory. Any other index casts it to Application and
 * wraps it in an AppContextHolder.
 */
package app.core;

import android.app.Application;

public final class ProviderFactory8 implements Provider2 {

    public final int index;

    public final Provider2 source;

    public ProviderFactory8(Provider2 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (this.index) {
            case 0:
                return new ClockFactory((ProtoLoader) source.get());
            default:
                return new AppContextHolder((Application) source.get());
        }
    }
}
