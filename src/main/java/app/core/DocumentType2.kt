/*
 * Four document kinds, with UNKNOWN for anything outside the other three.
 */
package app.core

enum class DocumentType2 {
    NATIONAL_IDENTITY_CARD,
    PASSPORT,
    RESIDENCE_PERMIT,
    UNKNOWN;
}
