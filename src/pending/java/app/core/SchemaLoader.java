package app.core;

/**
 * Holds two schemas chosen at class load. The full one is created reflectively and stays null when
 * that class cannot be instantiated; the lite one is always present.
 */
public final class SchemaLoader {
    public static final InstanceSchema fullSchema;
    public static final InstanceSchema liteSchema;

    static {
        InstanceSchema schema = null;
        try {
            schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // full protobuf runtime not present
        }
        fullSchema = schema;
        liteSchema = new LiteInstanceSchema();
    }
}
