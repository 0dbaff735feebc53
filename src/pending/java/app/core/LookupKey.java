/*
 * Pairs a LookupToken with a label string as a value key; equals and hashCode use both fields, so
 * keys built from equal parts match in hash maps.
 */
package app.core;

public class LookupKey {
    public final LookupToken token;
    public final String label;


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof LookupKey)) {
            return false;
        }

        final LookupKey key = (LookupKey) obj;
        if (hashCode() != key.hashCode()) {
            return false;
        }

        if (!token.equals(key.token)) {
            return false;
        }

        if (!label.equals(key.label)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null, since this calls hashCode on each.
        return token.hashCode() + label.hashCode();
    }

    LookupKey(LookupToken token, String locale) {
        this.token = token;
        label = locale;
    }
}
