/*
 * Config value stored as a string plus a type code, with typed accessors. Type 0 makes every
 * accessor return its default (0, "", 0.0 or false) whatever the string holds. Any other type
 * parses the trimmed string and reports bad input as IllegalArgumentException.
 */
package app.core;

public class ConfigValue implements ConfigValueSource{

    public final String value;
    public final int type;

    public ConfigValue(String value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long asLong() {
        if (type == 0) {
            return 0;
        } else {
            // Trimming lets " 42 " parse as 42, while "4.2" fails Long parsing and is rethrown
            // with the value in the message.
            String value = getTrimmedString();
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(
                        String.format("[Value: %s] cannot be converted to a %s.", value, "long"), e);
            }
        }
    }

    @Override
    public String asString() {
        if (type == 0) {
            return "";
        }
        if (value != null) {
            return value;
        }
        else {
            // A null value under a non-zero type fails here, so asLong, asDouble and asBoolean all
            // raise this exception before any parsing.
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
        }
    }

    @Override
    public double asDouble() {
        if (type == 0) {
            return 0.0;
        } else {
            String value = getTrimmedString();
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(
                        String.format("[Value: %s] cannot be converted to a %s.", value, "double"), e);
            }
        }
    }

    @Override
    public boolean asBoolean() throws IllegalArgumentException{
        if (type == 0) {
            return false;
        } else {
            String value = getTrimmedString();
            // Each pattern must match the whole trimmed string, and TRUE is checked first; a value
            // matching neither pattern is rejected below.
            if (BooleanPatterns.TRUE_PATTERN.matcher(value).matches()) {
                return true;
            } else if (BooleanPatterns.FALSE_PATTERN.matcher(value).matches()) {
                return false;
            }
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.", value, "boolean"));
        }
    }

    public final String getTrimmedString() {
        return asString().trim();
    }

}
