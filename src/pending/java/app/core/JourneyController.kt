package app.core

class JourneyController(private val journeyBus: ActionStateSource) {
    object StateMapping {
        // Maps action ordinals to branch indices.
        val ordinalMapping = IntArray(RentalAction.values().size).also {
            // Ordinals not set here map to 0.
            it[1] = 1
            it[2] = 2
        }
    }
}
