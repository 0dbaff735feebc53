/*
 * Mapping function for reactive city selection that acts in one of two ways chosen by mode. Mode 0
 * turns a journey into a task that yields city data. For idle journeys it chains a mode-1
 * instance, which maps the current location together with the first city list that has cities
 * through ResultMapper3.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class JourneyCityMapper implements MapFunction {
    public final int mode;
    public final NearbyCityContext owner;

    public JourneyCityMapper(NearbyCityContext nearbyCityContext, int mode) {
        this.mode = mode;
        this.owner = nearbyCityContext;
    }

    @Override
    public final Object apply(Object obj) {
        SingleTask result;
        // Mode 0 expects a Journey and any other mode expects a List of cities, and the cast fails
        // otherwise.
        switch (this.mode) {
            case 0:
                NearbyCityContext this$0 = this.owner;
                Journey journey = (Journey) obj;
                RuntimeChecks.checkNotNullParameter(this$0, "this$0");
                RuntimeChecks.checkNotNullParameter(journey, "journey");
                if (this$0.cityService.getSelectedCity() != null) {
                    // A city that is already selected short-circuits into a single failing with
                    // "City already set", so no lookup runs.
                    result = new ErrorSingle(new FunctionUtils.JustValue(new Throwable("City already set")));
                } else if (journey.isIdle()) {
                    CityService cityService = this$0.cityService;
                    RuntimeChecks.checkNotNullParameter(cityService, "cityService");
                    // Takes the first city emission passing HAS_CITIES and continues with a mode-1
                    // mapper on that list.
                    SingleTask firstCities = cityService.getCities().filter(PredicateFunctions.HAS_CITIES).firstOrError();
                    JourneyCityMapper mapper = new JourneyCityMapper(this$0, 1);
                    Objects.requireNonNull(firstCities);
                    result = new FlatMapSingle(firstCities, mapper);
                } else {
                    CityService cityService2 = this$0.cityService;
                    RuntimeChecks.checkNotNullParameter(cityService2, "cityService");
                    VehicleInfo vehicle = journey.vehicle;
                    // A journey without a vehicle passes a null city code to the mapping step.
                    String str = vehicle == null ? null : vehicle.cityCode;
                    SingleTask firstCities = cityService2.getCities().firstOrError();
                    MultiStepFunction mapper = new MultiStepFunction(str, 23);
                    Objects.requireNonNull(firstCities);
                    result = new MapSingle(firstCities, mapper);
                }
                return result;
            default:
                NearbyCityContext this$02 = this.owner;
                List cities = (List) obj;
                RuntimeChecks.checkNotNullParameter(this$02, "this$0");
                RuntimeChecks.checkNotNullParameter(cities, "cities");
                // The location is requested only after the city list arrives, and is then mapped
                // with the owner and that list.
                SingleTask location = this$02.locationService.getLocation();
                ResultMapper3 locationMapper = new ResultMapper3(this$02, cities, 5);
                Objects.requireNonNull(location);
                return new MapSingle(location, locationMapper);
        }
    }
}
