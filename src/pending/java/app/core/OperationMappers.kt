package app.core

/**
 * Exposes each injected mapper through one AppServices getter, which returns the same instance
 * every time.
 */
class OperationMappers(
    private val areaOfOperationMapper: AreaOfOperationMapper,
    private val specialZoneMapper: SpecialZoneMapper,
    private val vehicleMapper: VehicleMapper,
    private val vehicleDamagesMapper: DamageMapper
) : AppServices {

    override fun getAccount() = vehicleMapper
    override fun getAuth() = areaOfOperationMapper
    override fun getGateway() = specialZoneMapper
    override fun getPreferences() =  vehicleDamagesMapper
}
