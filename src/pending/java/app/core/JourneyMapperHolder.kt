/*
 * Source provider that always returns the journey mapper it was constructed with.
 */
package app.core

class JourneyMapperHolder(
    private val journeyMapper: JourneyResponseMapper,
    vehicleMapper: VehicleMapper
) : SourceProvider<JourneyResponseMapper> {
    override fun getSource(): JourneyResponseMapper {
        return journeyMapper
    }
}
