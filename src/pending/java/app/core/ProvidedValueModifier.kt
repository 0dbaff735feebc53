/*
 * Modifier that caches a FeatureConfig read from the parent's locals. Each read of value builds a
 * new BooleanState, passes it to onProvide, then copies enabled from the cached parent value.
 * onLocalsUpdated must run first to fill that cache; until then nothing is copied.
 */
package app.core

@Suppress("unused")
class ProvidedValueModifier(
    private val onProvide: (FeatureConfig) -> Unit,
    inspectorInfo: (InspectorDetails) -> Unit
) : ModifierLocalReader, CallbackHolder2(inspectorInfo), KeyedValue2 {

    var providedValue: FeatureConfig? = null
    override val key: DeferredStateFlow<FeatureConfig> = propertiesProvider

    override val value: Any
        get() = BooleanState()
            .also { onProvide(it) }
            .also { featureConfig ->
                providedValue?.let { value ->
                    if (value != DefaultFocusProperties) {
                        // This runs after onProvide, so the parent's enabled overrides whatever
                        // onProvide set, unless the parent is DefaultFocusProperties.
                        featureConfig.enabled = value.enabled
                    }
                }
            }

    override fun onLocalsUpdated(scope: ActionRunner) {
        // Cache the parent's value for use in [value]
        providedValue = (scope as LocalValueScope).readLocal(key)
    }

    /**
     * Only onProvide decides equality, so inspectorInfo is ignored here, matching hashCode.
     */
    override fun equals(other: Any?): Boolean = other is ProvidedValueModifier && onProvide == other.onProvide

    override fun hashCode(): Int = onProvide.hashCode()
}
