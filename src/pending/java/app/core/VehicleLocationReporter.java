/*
 * Given the latest walking distance to a vehicle, records a nearest-vehicle analytics event. The
 * event combines the user's current coordinates, the straight distance from that location to the
 * vehicle, the vehicle id and the walking distance. It is written to the app log and sent to the
 * tracker under the Map2 screen route. Unit is returned, so the call can sit in a mapping step of
 * a stream.
 */
package app.core;

import android.location.Location;

import java.util.HashMap;

public final class VehicleLocationReporter
implements Function2 {
    public final VehicleLocationSource source;
    public final WeLocation vehicleLocation;
    public final String vehicleId;

    public VehicleLocationReporter(VehicleLocationSource vehicleLocationSource, WeLocation weLocation, String string) {
        this.source = vehicleLocationSource;
        this.vehicleLocation = weLocation;
        this.vehicleId = string;
    }

    @Override
    public final Object apply(Object object) {
        VehicleLocationSource this$0 = this.source;
        WeLocation vehicleLocation = this.vehicleLocation;
        String vehicleId = this.vehicleId;
        Long lastWalkingDistance = (Long)object;
        Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
        Intrinsics.checkNotNullParameter((Object)vehicleLocation, (String)"$vehicleLocation");
        Intrinsics.checkNotNullParameter((Object)vehicleId, (String)"$vehicleId");
        Intrinsics.checkNotNullParameter((Object)lastWalkingDistance, (String)"lastWalkingDistance");
        // Capacity 5 matches the five parameters put below.
        HashMap eventParams = new HashMap<>(5);
        Location location = this$0.locationProvider.currentLocation();
        // A current location is required; if it is null this throws before anything is logged or
        // tracked.
        Intrinsics.checkNotNull((Object)location);
        // Straight distance between the stored vehicle location and the current location, as
        // computed by distanceCalculator.
        long distanceTo = this$0.distanceCalculator.distanceTo(vehicleLocation, location);
        eventParams.put(AnalyticsParam.Latitude, location.getLatitude());
        eventParams.put(AnalyticsParam.Longitude, location.getLongitude());
        eventParams.put(AnalyticsParam.VehicleId, vehicleId);
        eventParams.put(AnalyticsParam.DistanceToCar, distanceTo);
        eventParams.put(AnalyticsParam.WalkingDistanceToCar, lastWalkingDistance);
        AppLogger.Tree logger = AppLogger.INSTANCE;
        AnalyticsEvents.ShowNearestVehicle showNearestVehicle = AnalyticsEvents.ShowNearestVehicle.INSTANCE;
        // The same event and parameters also go to the app log, which makes tracked values easy to
        // check.
        logger.log(showNearestVehicle + " " + eventParams);
        this$0.tracker.track(showNearestVehicle, ScreenRoute.Map2.INSTANCE, eventParams);
        return Unit.INSTANCE;
    }
}
