/*
 * Delegates message type lookups to a list of factories: a class is supported if any factory
 * supports it, and its info comes from the first factory in array order that supports it.
 */
package app.core;

public final class CompositeFactory implements MessageTypeFactory
{
    public MessageTypeFactory[] factories;
    
    public CompositeFactory(final MessageTypeFactory... factories) {
        this.factories = factories;
    }
    
    @Override
    public final boolean supports(final Class<?> clazz) {
        for (final MessageTypeFactory messageTypeFactory : this.factories) {
            if (messageTypeFactory.supports(clazz)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final MessageTypeInfo messageInfoFor(final Class<?> clazz) {
        // The supports check runs before each call, so a factory is only asked about classes it
        // accepts. An empty array always reaches the throw below.
        for (final MessageTypeFactory messageTypeFactory : this.factories) {
            if (messageTypeFactory.supports(clazz)) {
                return messageTypeFactory.messageInfoFor(clazz);
            }
        }
        final String name = clazz.getName();
        // Class names are never empty, so the message normally ends with the class name.
        throw new UnsupportedOperationException((name.length() != 0) ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }
}
