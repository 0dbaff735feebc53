package app.core

/**
 * Where deep links come into this build: [environment] is the variant the build was made for.
 */
class DeepLinkSource(val environment: BuildEnvironment.Variant)
