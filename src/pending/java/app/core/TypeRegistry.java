/*
 * Builds a static SerializerMap once at class load. Encoders for TypeRegistry, Payload and
 * PayloadContainer go into the first map, the second map stays empty, and FallbackEncoder is the
 * fallback. Both maps are copied into new HashMaps before being handed to the SerializerMap.
 */
package app.core;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final SerializerMap registry;

    static {
        final HashMap hashMap = new HashMap();
        final HashMap hashMap2 = new HashMap();
        FallbackEncoder fallback = FallbackEncoder.INSTANCE;
        hashMap.put(TypeRegistry.class, RegistryEncoder.INSTANCE);
        hashMap2.remove(TypeRegistry.class);
        hashMap.put(Payload.class, PayloadEncoder.INSTANCE);
        hashMap2.remove(Payload.class);
        hashMap.put(PayloadContainer.class, PayloadContainerEncoder.INSTANCE);
        hashMap2.remove(PayloadContainer.class);
        registry = new SerializerMap(new HashMap(hashMap), new HashMap(hashMap2), fallback);
    }

    public abstract Payload getDelegate();
}
