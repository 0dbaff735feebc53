/*
 * Message base whose serialization covers only its extension entries: writeTo writes, and
 * getSerializedSize sums, the first size entries of the extension array, and both do nothing when
 * it is null.
 */
package app.core;

import java.io.IOException;

public class ExtendableMessage<M extends ExtendableMessage<M>> extends NanoMessage {
    public ExtensionArray extensions;

    @Override
    public void writeTo(CodedOutput output) throws IOException
    {
        if (extensions == null)
        {
            return;
        }
        for (int i = 0; i < extensions.size; i++)
        {
            extensions.entries[i].write(output);
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        if(extensions != null)
        {
            for (int i = 0; i < extensions.size; i++)
            {
                size += extensions.entries[i].computeSize();
            }
        }
        return size;
    }

    /**
     * Copies through the parent's copy, then clones the extension array so the copy does not share
     * it; the cast to M is unchecked.
     */
    public M deepCopy() throws CloneNotSupportedException
    {
        ExtendableMessage extendableMessage = (ExtendableMessage) super.copy();
        Object obj = MessageInternals.initLock;
        if(extensions != null)
        {
            extendableMessage.extensions = (ExtensionArray)extensions.clone();
        }
        return (M) extendableMessage;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return deepCopy();
    }

    /**
     * copy, clone and deepCopy all end in deepCopy, so overriding one affects the others.
     */
    @Override
    public NanoMessage copy() throws CloneNotSupportedException
    {
        return (ExtendableMessage)clone();
    }


}
