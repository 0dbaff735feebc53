/*
 * BaseAdapter2 subclass that only keeps the AppConfig4 it was given.
 */
package app.core;

public final class ConfigWrapper extends BaseAdapter2 {
    public final AppConfig4 config;
    
    public ConfigWrapper(AppConfig4 config) {
        this.config = config;
    }
}
