/*
 * A protobuf-lite message holding one int field, number 1, stored in value_. The generated-message
 * runtime drives it through dynamicMethod, asking by operation ordinal for the initialization
 * flag, schema info, a new instance, a builder, the shared default instance or the parser. The
 * static initializer creates and registers the default instance when the class loads.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class IntValue extends GeneratedMessageLite<IntValue, IntValue.Builder> implements MessageOrBuilder {
    private static final IntValue DEFAULT_INSTANCE;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static volatile MessageParser<IntValue> PARSER;
    private int value_;

    public static final class Builder extends GeneratedMessageLite.Builder<IntValue, IntValue.Builder> implements MessageOrBuilder {
        public Builder(IntValueAccessor access) {
            super(IntValue.getDefaultInstance());
        }
    }

    public static IntValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getValue() {
        return this.value_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Reports the message as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The schema names the single field by its Java field name, value_.
                Object[] objects = {"value_"};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new IntValue();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER builds at most one parser from the
                // default instance, even under concurrent first calls.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (IntValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Ordinals beyond 6 are rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        IntValue intValue = new IntValue();
        DEFAULT_INSTANCE = intValue;
        GeneratedMessageLite.registerDefaultInstance(IntValue.class, intValue);
    }

    public static IntValue getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }
}
