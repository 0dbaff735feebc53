/*
 * Mutable float holder that can be serialized and whose string form is the bare value.
 */
package app.core;

import java.io.Serializable;

public final class SerializableFloat implements Serializable {
    public float value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
