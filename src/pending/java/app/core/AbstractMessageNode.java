/*
 * Abstract, session-aware message base that exposes a MessageFields settings reference to
 * subclasses.
 */
package app.core;

public abstract class AbstractMessageNode extends MessageBase implements SessionAware {
    public MessageFields settings;

    public AbstractMessageNode() {
        int flags = MessageFields.DEFAULT_FLAGS;
        // Always throws.
        throw null;
    }
}
