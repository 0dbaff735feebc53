package app.core

/**
 * No equals or hashCode override, so instances compare by identity.
 */
class DelegateWrapper(
    val source: DelegateSource
)
