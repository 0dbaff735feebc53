/*
 * Registers and unregisters a callback for a named channel.
 */
package app.core;

public interface ChannelListener extends ChannelBase {
    void addListener(String channel, ChannelCallback callback);

    void removeListener(String channel, ChannelCallback callback);
}
