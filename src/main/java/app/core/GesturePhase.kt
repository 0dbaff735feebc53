package app.core

/**
 * Declaration order fixes the ordinals: Initial 0, Main 1, Final 2.
 */
enum class GesturePhase {
    Initial,
    Main,
    Final,
}
