package app.core

internal class PackageSelection(
    val packagesService: PriceEstimationSource,
    val featureConfig: FeatureConfigService
) {
    /**
     * Mutable search text, which starts as an empty string.
     */
    var searchQuery: String = ""
}
