package app.core

/**
 * A Remote Config entry of [RemoteConfigKey]: the key its value is read under. The subtype tells
 * how [FeatureConfigService] reads it.
 */
abstract class ConfigType {
    abstract val key: String
}
