/*
 * Data record whose index, also passed to the base class, is its status.
 */
package app.core

data class JourneyComponent(
    val status: ComponentStatus,
    val cityId: String
) : IndexedBase.WithIntIndex(status) {

    override fun getIndex(): ComponentStatus = status
}
