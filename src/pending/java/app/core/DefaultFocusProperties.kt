/*
 * Feature flag that is always enabled; any attempt to change it throws IllegalStateException.
 */
package app.core

internal object DefaultFocusProperties : FeatureFlags2 {
    override fun isEnabled(): Boolean = true
    override fun setEnabled(value: Boolean) {
        error("Attempting to change DefaultFocusProperties")
    }
}
