/*
 * Mutable boolean flag, initially false, shared by passing the holder.
 */
package app.core;

public class FlagHolder {
    public boolean enabled=false;
}
