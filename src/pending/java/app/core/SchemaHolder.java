/*
 * Creates two map-field schemas once at class load: liteSchema always, and fullSchema only when
 * MapFieldSchemaFull loads and constructs by reflection, otherwise null.
 */
package app.core;

public final class SchemaHolder {

    public static final MapFieldSchema fullSchema;
    public static final MapFieldSchema liteSchema;

    static {
        MapFieldSchema schema = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            schema = (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // The full runtime is not available.
        }
        fullSchema = schema;
        liteSchema = new MapFieldSchemaLite();
    }
}
