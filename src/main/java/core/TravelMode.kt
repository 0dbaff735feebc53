package core

/** How a route is travelled. */
enum class TravelMode { DRIVING, WALKING }
