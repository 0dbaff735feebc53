/*
 * Three levels, from NONE through INTEGRITY to PRIVACY_AND_INTEGRITY.
 */
package app.core;

public enum VerificationLevel {
    NONE,
    INTEGRITY,
    PRIVACY_AND_INTEGRITY;
}
