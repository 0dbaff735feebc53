/*
 * Serializable mutable holder for one int whose toString prints that int.
 */
package app.core;

import java.io.Serializable;

public final class IntBox  implements Serializable {
     public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
