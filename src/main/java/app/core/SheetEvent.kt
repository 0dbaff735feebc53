package app.core

/**
 * What the vehicle onboarding screen shows next: Idle once the car image is there (the first step
 * is bound), Continue moves on to the second step, Skipped goes back to the first, AutoSkip ends the
 * onboarding (the engine is running, or the user skipped it).
 */
enum class SheetEvent {
    Idle,
    Skipped,
    AutoSkip,
    Continue,
}
