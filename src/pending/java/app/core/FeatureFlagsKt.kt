/*
 * Sets a focus element's state from feature flags and keeps a lazily created flags holder that
 * starts from DefaultFocusProperties.
 */
package app.core

public fun applyFeatureFlags(target: FocusElement?, properties: FeatureFlags2) {
    if (properties.isEnabled()) {
        // Enabled flags reset the element's deactivated state; otherwise its focus is released.
        FocusTransitions.resetDeactivatedState(target)
    } else {
        FocusTransitions.releaseFocus(target)
    }
}

public val propertiesProvider: DeferredStateFlow<FeatureFlags2> = DeferredStates.deferredState<FeatureFlags2> { DefaultFocusProperties }
