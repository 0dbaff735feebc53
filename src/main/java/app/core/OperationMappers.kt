/*
 * Implements AppServices by returning the four injected mappers. Each converter call yields the
 * same instance that was passed to the constructor.
 */
package app.core

class OperationMappers(
    private val areaOfOperationMapper: AreaOfOperationMapper,
    private val specialZoneMapper: SpecialZoneMapper,
    private val vehicleMapper: VehicleMapper,
    private val vehicleDamagesMapper: DamageMapper
) : AppServices {

    override fun vehicleConverter() = vehicleMapper
    override fun areaOfOperationConverter() = areaOfOperationMapper
    override fun specialZoneConverter() = specialZoneMapper
    override fun vehicleDamagesConverter() =  vehicleDamagesMapper
}
