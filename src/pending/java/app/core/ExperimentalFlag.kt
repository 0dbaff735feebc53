/*
 * A singleton feature flag, keyed by defaultEnabled, whose value is fixed at true.
 */
package app.core

internal object ExperimentalFlag: FeatureFlag<Boolean> {
    override val key = defaultEnabled
    override val value = true
}
