package app.core

/** What a trip reward pays for (TripRewardTypeResponse's values). */
enum class TripRewardType { UNPLUG, RELOCATE, PLUG, UNKNOWN }
