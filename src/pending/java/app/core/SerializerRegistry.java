/*
 * Holds one shared SerializerMap, built once when the class initializes. It pairs seven classes
 * (this registry, Serializer and five payload types) with the INSTANCE of their encoder, and names
 * DefaultSerializer.INSTANCE as the fallback. Subclasses supply a Serializer through serializer().
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class SerializerRegistry {
    public abstract Serializer serializer();

    public static final SerializerMap TYPE_REGISTRY;

    static {

        Map overrides = new HashMap<>();
        Map removals = new HashMap<>();
        DefaultSerializer fallback = DefaultSerializer.INSTANCE;
        overrides.put(
                SerializerRegistry.class,
                RegistryEncoder.INSTANCE);
        removals.remove(SerializerRegistry.class);
        overrides.put(
                Serializer.class,
                SerializerEncoder.INSTANCE);
        removals.remove(Serializer.class);
        overrides.put(
                PayloadSection.class,
                PayloadSectionEncoder.INSTANCE);
        removals.remove(PayloadSection.class);

        overrides.put(
                PayloadItem.class,
                PayloadItemEncoder.INSTANCE);
        removals.remove(PayloadItem.class);

        overrides.put(
                PayloadEvent.class,
                PayloadEventEncoder.INSTANCE);
        removals.remove(PayloadEvent.class);

        overrides.put(
                PayloadInfo.class,
                PayloadInfoEncoder.INSTANCE);
        removals.remove(PayloadInfo.class);

        overrides.put(
                PayloadDetails.class,
                PayloadDetailsEncoder.INSTANCE);
        removals.remove(PayloadDetails.class);

        // Both maps are copied into new HashMaps, so the locals filled above are not shared with
        // TYPE_REGISTRY. A key put twice would keep only its last encoder.
        TYPE_REGISTRY = new SerializerMap(new HashMap<>(overrides), new HashMap<>(removals), fallback);
    }

}
