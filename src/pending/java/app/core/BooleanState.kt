/*
 * Mutable feature flag that is on until it is set otherwise.
 */
package app.core

class BooleanState : FeatureFlags2 {
    @JvmField
    var enabled: Boolean = true

    override fun isEnabled(): Boolean = enabled
    override fun setEnabled(enabled: Boolean) { this.enabled = enabled }
}
