/*
 * Wrapper node whose mode is fixed by the constructor used. Built with an EventCallback, it
 * notifies the callback before delegating apply. Built with a KeyedValue2, it answers lookup for
 * its own key and delegates everything else. The inherited key property holds whichever object was
 * passed, and each mode casts it back to that type.
 */
package app.core

class FilteredModifierNode : DelegatingWrapper {
    private val mode: Int

    constructor(
        delegate: NodeWrapper,
        callback: EventCallback
    ) : super(delegate, callback) {
        mode = MODE_PREEXEC
    }

    constructor(
        delegate: NodeWrapper,
        elem: KeyedValue2
    ) : super(delegate, elem) {
        mode = MODE_POSTEXEC
    }

    override fun lookup(holder: ProviderHolder2): Any? {
        return when (mode) {
            // A holder equal to the stored key gets the stored value. Any other holder continues
            // down the delegate chain.
            MODE_POSTEXEC -> if ((key as KeyedValue2).key == holder) (key as KeyedValue2).value else super.lookup(
                holder
            )
            MODE_PREEXEC -> super.lookup(holder)
            else -> super.lookup(holder)
        }
    }

    override fun apply(corners: CornerSet) {
        when (mode) {
            MODE_PREEXEC -> {
                (key as EventCallback).onEvent(corners)
                super.apply(corners)
            }
            MODE_POSTEXEC -> super.apply(corners)
            else -> super.apply(corners)
        }
    }

    companion object {
        private const val MODE_PREEXEC = 0
        private const val MODE_POSTEXEC = 1
    }
}
