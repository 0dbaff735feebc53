package app.core

/**
 * The command a vehicle is carrying out for a journey (JourneyResponse.ongoingCommand), as the
 * int Journey holds: 0 for none, else 1 + the index of its label. The first commit names no
 * command label, so none is known here and every label maps to 0, as JourneyResponseMapper does
 * for an unknown one.
 */
object OngoingCommands {
    private val labels = emptyList<String>()

    fun ids(): List<Int> = labels.indices.map { it + 1 }

    fun label(id: Int): String = labels[id - 1]

    fun nameOf(id: Int): String = label(id).uppercase()

    /** As an enum's valueOf: an unknown name throws. */
    fun valueOf(name: String): Int =
        labels.indexOfFirst { it.uppercase() == name }.also { require(it >= 0) { "No ongoing command $name" } } + 1

    fun toDisplayString(id: Int): String = if (id == 0) "null" else nameOf(id)
}

/** Hash codes of the int-coded enums, as an enum's own would be (by its position). */
object UnboxedEnums {
    fun hashCodeOf(id: Int): Int = id.hashCode()
}
