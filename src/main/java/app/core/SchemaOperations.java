/*
 * Operations on untyped map-like field values: sizing, building, reading maps, checking emptiness,
 * merging two values and freezing one as immutable.
 */
package app.core;

import java.util.Map;

public interface SchemaOperations {
    int computeSize(int number, Object first, Object second);

    Object newBuilder(Object value);

    ConnectivityUtils getExtensions(Object value);

    Map<?, ?> getMap(Object value);

    Map<?, ?> getMutableMap(Object value);

    boolean isEmpty(Object value);

    Object mergeFrom(Object first, Object second);

    Object toImmutable(Object value);
}
