package app.core

/** The charging action a reward was granted for; its name is the push message's "chargingIncentive". */
enum class PlugCarType {
    SINGLE_PLUG,
    SINGLE_UNPLUG,
    DOUBLE_PLUG
}
