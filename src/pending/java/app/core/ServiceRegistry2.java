/*
 * Registry subclass holding a set of tag strings and a map of service entries by string key;
 * self() returns this instance.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ServiceRegistry2 extends BaseRegistry {
    public final Collection<String> tags = new HashSet<>();
    public final Map<String, ServiceEntry> entries = new HashMap<>();

    @Override
    public BaseRegistry self() {
        return this;
    }
}
