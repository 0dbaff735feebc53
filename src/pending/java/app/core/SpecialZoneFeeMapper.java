/*
 * Maps the user's location to the special-zone fee that applies to it. Only an active rental can
 * yield a fee. The zones are scanned in list order, and the first whose midpoint lies closer than
 * its radius and whose fee is above zero wins. Anything else returns the Unavailable singleton.
 */
package app.core;

import android.location.Location;

import java.util.List;

public final class SpecialZoneFeeMapper implements MapFunction {
    public final Rental rental;
    public final List specialZones;
    public final VehicleSearchContext owner;

    @Override
    public final Object apply(Object obj) {
        Rental rental = this.rental;
        List list = this.specialZones;
        VehicleSearchContext vehicleSearchContext = this.owner;
        Location location = (Location) obj;
        Checks.checkNotNullParameter(rental, "$rental");
        Checks.checkNotNullParameter(list, "$specialZones");
        Checks.checkNotNullParameter(vehicleSearchContext, "this$0");
        Checks.checkNotNullParameter(location, "userLocation");
        if (rental instanceof Rental.Active) {
            for (SpecialZone specialZone : (List<SpecialZone>) list) {
                // Location.distanceTo gives meters, and a point exactly on the radius counts as
                // outside.
                if (specialZone.midpoint.toLocation().distanceTo(location) < specialZone.radius) {
                    double fee = specialZone.fee;
                    // A zone with no positive fee does not end the search. Example: if the first
                    // matching zone has fee 0 and a second matching zone has fee 2.5, the second
                    // is returned.
                    if (fee > 0.0d) {
                        return new VehicleSearchContext.ZoneFee.Available(specialZone.name, specialZone.parkingName, fee, specialZone.currency);
                    }
                }
            }
        }
        return VehicleSearchContext.ZoneFee.Unavailable.INSTANCE;
    }

    public SpecialZoneFeeMapper(Rental rental, List list, VehicleSearchContext vehicleSearchContext) {
        this.rental = rental;
        this.specialZones = list;
        this.owner = vehicleSearchContext;
    }
}
