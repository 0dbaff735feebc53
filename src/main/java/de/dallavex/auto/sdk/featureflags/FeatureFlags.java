/*
 * Flag enum that declares no constants, so it has no values.
 */
package de.dallavex.auto.sdk.featureflags;

public enum FeatureFlags {

    ;
}
