package app.core

class CustomAccessibilityAction {
    /**
     * The class has no fields, so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomAccessibilityAction) return false
        return true
    }

    // The label is always null, so every instance shares one hash
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String = "CustomAccessibilityAction(label=null, action=null)"
}
