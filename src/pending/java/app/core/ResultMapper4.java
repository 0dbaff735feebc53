/*
 * A single Function2 class stands in for nineteen stream mapping functions. Each shared static
 * instance carries a type code. apply casts its argument to the class that code expects and
 * forwards it to a private static mapper. The mappers turn rentals, journeys, events, locations,
 * errors and other values into UI states, ids, results or new streams. Any exception from a mapper
 * leaves apply unchanged, even a checked one.
 */
package app.core;

import android.location.Location;

import com.we.weshare.http.error.FeatureNotSupportedException;
import com.we.weshare.http.error.PromotionException;
import com.we.weshare.http.error.WeShareNetworkException;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ResultMapper4
implements Function2 {
    public static final ResultMapper4 listToObservable;
    public static final ResultMapper4 sessionGate;
    public static final ResultMapper4 vehicleIdExtractor;
    public static final ResultMapper4 journeyIdExtractor;
    public static final ResultMapper4 promotionErrorFilter;
    public static final ResultMapper4 journeyIdExtractorChecked;
    public static final ResultMapper4 networkErrorMapper;
    public static final ResultMapper4 rentalEndCombiner;
    public static final ResultMapper4 booleanToUnit;
    public static final ResultMapper4 booleanToResult;
    public static final ResultMapper4 journeyStatusExtractor;
    public static final ResultMapper4 journeyStateMapper;
    public static final ResultMapper4 tokenExtractor;
    public static final ResultMapper4 locationMapper;
    public static final ResultMapper4 valueExtractor;
    public static final ResultMapper4 speedChangeDetector;
    public static final ResultMapper4 returnZero;
    public static final ResultMapper4 rentalStateMapper;
    public static final ResultMapper4 journeyUiMapper;
    /**
     * Picks the mapper in apply. Codes 0 to 17 are matched explicitly, and any other value, 18
     * here, goes to journeyUiMapper.
     */
    public final int type;

    static {
        listToObservable = new ResultMapper4( 0);
        sessionGate = new ResultMapper4( 1);
        vehicleIdExtractor = new ResultMapper4( 2);
        journeyIdExtractor = new ResultMapper4( 3);
        promotionErrorFilter = new ResultMapper4( 4);
        journeyIdExtractorChecked = new ResultMapper4( 5);
        networkErrorMapper = new ResultMapper4( 6);
        rentalEndCombiner = new ResultMapper4( 7);
        booleanToUnit = new ResultMapper4( 8);
        booleanToResult = new ResultMapper4( 9);
        journeyStatusExtractor = new ResultMapper4( 10);
        journeyStateMapper = new ResultMapper4( 11);
        tokenExtractor = new ResultMapper4( 12);
        locationMapper = new ResultMapper4( 13);
        valueExtractor = new ResultMapper4( 14);
        speedChangeDetector = new ResultMapper4( 15);
        returnZero = new ResultMapper4( 16);
        rentalStateMapper = new ResultMapper4( 17);
        journeyUiMapper = new ResultMapper4( 18);
    }

    public ResultMapper4(int n) {
        this.type = n;
    }

    @Override
    public final Object apply(Object object) {
        try {
            // If the argument is not the class the code expects, the cast throws
            // ClassCastException, which is rethrown like any other failure.
            switch (this.type) {
                default: {
                    return ResultMapper4.journeyUiMapper$lambda$0((Rental.Active)object);
                }
                case 17: {
                    return ResultMapper4.rentalStateMapper$lambda$0((Rental)object);
                }
                case 16: {
                    return ResultMapper4.returnZero$lambda$0((Outcome.Result)object);
                }
                case 15: {
                    return ResultMapper4.speedChangeDetector$lambda$0((Pair)object);
                }
                case 14: {
                    return ResultMapper4.valueExtractor$lambda$0((City)object);
                }
                case 13: {
                    return ResultMapper4.locationMapper$lambda$0((Location)object);
                }
                case 12: {
                    return ResultMapper4.tokenExtractor$lambda$0((Viewport)object);
                }
                case 11: {
                    return ResultMapper4.journeyStateMapper$lambda$0((JourneyStateEvent)object);
                }
                case 10: {
                    return ResultMapper4.journeyStatusExtractor$lambda$0((Journey)object);
                }
                case 9: {
                    return ResultMapper4.booleanToResult$lambda$0((Boolean)object);
                }
                case 8: {
                    return ResultMapper4.booleanToUnit$lambda$0((Boolean)object);
                }
                case 7: {
                    return ResultMapper4.rentalEndCombiner$lambda$0((Pair)object);
                }
                case 6: {
                    return ResultMapper4.networkErrorMapper$lambda$0((Throwable)object);
                }
                case 5: {
                    return ResultMapper4.journeyIdExtractorChecked$lambda$0((Throwable)object);
                }
                case 4: {
                    return ResultMapper4.promotionErrorFilter$lambda$0((Journey)object);
                }
                case 3: {
                    return ResultMapper4.journeyIdExtractor$lambda$0((VehicleHolder)object);
                }
                case 2: {
                    return ResultMapper4.vehicleIdExtractor$lambda$0((CitySelectionManager.CityLoadState.LoadedState)object);
                }
                case 1: {
                    return ResultMapper4.sessionGate$lambda$0((RideState)object);
                }
                // Code 0 falls out of the switch to listToObservable below.
                case 0: 
            }
            return ResultMapper4.listToObservable$lambda$0((List)object);
        }
        catch (Throwable throwable) {
            // rethrow$ throws the original throwable itself, so callers see the mapper's own
            // exception type and not a wrapper.
            throw ResultMapper4.rethrow$(throwable);
        }
    }

    /**
     * Builds journey details with fallbacks: an empty name, the current UTC time for a missing
     * start or end time, and false for a missing active flag. details stays null when vehicle info
     * is absent.
     */
    private static final Object journeyUiMapper$lambda$0(Rental.Active it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        Journey journey = it.journey;
        VehicleInfo vehicleInfo = journey.vehicleInfo;
        String name;
        if (vehicleInfo == null || (name = vehicleInfo.name) == null) {
            name = "";
        }
        String startTime = journey.startTime;
        if (startTime == null) {
            startTime = DateTime.now(DateTimeZone.UTC).toString();
            Intrinsics.checkNotNullExpressionValue((Object)startTime, (String)"now(DateTimeZone.UTC).toString()");
        }
        String endTime = it.journey.endTime;
        if (endTime == null) {
            endTime = DateTime.now(DateTimeZone.UTC).toString();
            Intrinsics.checkNotNullExpressionValue((Object)endTime, (String)"now(DateTimeZone.UTC).toString()");
        }
        VehicleInfo vehicleInfo2 = it.journey.vehicleInfo;
        boolean isActive;
        Boolean active;
        if (vehicleInfo2 != null && (active = vehicleInfo2.active) != null) {
            isActive = active;
        } else {
            isActive = false;
        }
        VehicleInfo vehicleInfo3 = it.journey.vehicleInfo;
        String details = vehicleInfo3 != null ? vehicleInfo3.details : null;
        return new JourneyIntervention.Details(name, startTime, endTime, isActive, details);
    }

    private static final Object rentalStateMapper$lambda$0(Rental rental) {
        Intrinsics.checkNotNullParameter((Object)rental, (String)"rental");
        // Unavailable and inactive rentals reset onboarding to Initial. Every other rental gets an
        // image state built from its vehicle's model and base URL.
        if (rental instanceof Rental.Unavailable ? true : rental instanceof Rental.Inactive) {
            return VehicleOnboardingRepository.State.Initial.INSTANCE;
        }
        VehicleInfo vehicleInfo2 = rental.vehicle();
        String string = vehicleInfo2 != null ? vehicleInfo2.model : null;
        String string2 = vehicleInfo2 != null ? vehicleInfo2.baseUrl : null;
        // The first car model whose label matches the vehicle's model wins; ID_3 is the fallback
        CarModel carModel = CarModel.ID_3;
        // A missing or blank model skips the search and keeps ID_3. Otherwise each label is passed
        // to StringSearch.startsWith together with the model, in enum order.
        if (string != null && !TextUtils2.isBlank((CharSequence)string)) {
            for (CarModel candidate : CarModel.values()) {
                if (StringSearch.startsWith(candidate.label, string, false, 2)) {
                    carModel = candidate;
                    break;
                }
            }
        }
        // A missing base URL becomes an empty string, so VehicleImage always gets a non-null
        // value.
        String string3 = string2 != null ? string2 : "";
        VehicleImage vehicleImage = new VehicleImage(carModel, string3);
        return new VehicleOnboardingRepository.State.Image2(vehicleImage);
    }

    /**
     * The cast throws for any result that is not a Success; otherwise 0 is returned.
     */
    private static final Object returnZero$lambda$0(Outcome.Result it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        Outcome.Result.Success success = (Outcome.Result.Success)it;
        return 0;
    }

    /**
     * True when speed fell by more than 0.1 from the earlier sample to the later one and the later
     * one is under 10. For example, 12.0 then 9.5 gives a drop of 2.5, so true. 9.5 then 9.45
     * drops only 0.05, so false. 20.0 then 15.0 is false because 15 is not under 10.
     */
    private static final Object speedChangeDetector$lambda$0(Pair pair) {
        Intrinsics.checkNotNullParameter((Object)pair, (String)"$dstr$prev$latest");
        SpeedSample speedSample = (SpeedSample)pair.first;
        SpeedSample speedSample2 = (SpeedSample)pair.second;
        float f = speedSample.speed;
        float f2 = speedSample2.speed;
        return ((double)(f - f2) > 0.1) && f2 < 10.0f;
    }

    /**
     * Returns the city's id.
     */
    private static final Object valueExtractor$lambda$0(City it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return it.id;
    }

    /**
     * Converts the platform location through RadixChecker.fromLocation.
     */
    private static final Object locationMapper$lambda$0(Location it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return RadixChecker.fromLocation(it);
    }

    /**
     * Returns the viewport's zoom level.
     */
    private static final Object tokenExtractor$lambda$0(Viewport it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return it.zoomLevel;
    }

    /**
     * Started becomes a vehicle UI state carrying the station. Ended and Unknown become Idle. Any
     * other event subtype throws IllegalStateException, which fails the stream.
     */
    private static final Object journeyStateMapper$lambda$0(JourneyStateEvent it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        JourneyStateEvent journeyStateEvent = it;
        if (journeyStateEvent instanceof JourneyStateEvent.Started) {
            return new JourneyUiState.Vehicle(((JourneyStateEvent.Started)journeyStateEvent).station);
        }
        JourneyStateEvent journeyStateEvent2 = journeyStateEvent;
        boolean bl = journeyStateEvent2 instanceof JourneyStateEvent.Ended;
        boolean bl2 = true;
        if (!bl) {
            bl2 = journeyStateEvent2 instanceof JourneyStateEvent.Unknown;
        }
        if (bl2) {
            return JourneyUiState.Idle.INSTANCE;
        }
        throw new IllegalStateException("should not produce state " + it);
    }

    private static final Object journeyStatusExtractor$lambda$0(Journey it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return it.status;
    }

    /**
     * true maps to Failed and false to Cancelled.
     */
    private static final Object booleanToResult$lambda$0(Boolean it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return it != false ? BiometricResult.Failed.INSTANCE : BiometricResult.Cancelled.INSTANCE;
    }

    /**
     * Only the arrival of a value matters; the boolean itself is dropped.
     */
    private static final Object booleanToUnit$lambda$0(Boolean it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return Unit.INSTANCE;
    }

    /**
     * The pair holds the ended journey and a repository. The result is whatever endRental returns
     * for that journey.
     */
    private static final Object rentalEndCombiner$lambda$0(Pair pair) {
        Intrinsics.checkNotNullParameter((Object)pair, (String)"$dstr$endedJourney$endRentalCompletable");
        Journey journey = (Journey)pair.first;
        return ((RentalRepository)pair.second).endRental(journey);
    }

    /**
     * The two known network exception types map to fixed results. Any other throwable is wrapped
     * in Unknown, so the cause is kept.
     */
    private static final Object networkErrorMapper$lambda$0(Throwable throwable) {
        Intrinsics.checkNotNullParameter((Object)throwable, (String)"throwable");
        if (throwable instanceof WeShareNetworkException) {
            return NetworkErrorResult.Network.INSTANCE;
        }
        if (throwable instanceof FeatureNotSupportedException) {
            return NetworkErrorResult.FeatureNotSupported.INSTANCE;
        }
        return new NetworkErrorResult.Unknown(throwable);
    }

    /**
     * A PromotionException recovers to CreditState.Idle. Any other error is thrown again so the
     * stream still fails.
     */
    private static final Object journeyIdExtractorChecked$lambda$0(Throwable it) throws Throwable {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        if (it instanceof PromotionException) {
            return CreditState.Idle.INSTANCE;
        }
        throw it;
    }

    /**
     * Returns the journey id, or fails with IllegalStateException when the id is null.
     */
    private static final Object promotionErrorFilter$lambda$0(Journey it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        String string = it.id;
        if (string != null) {
            return string;
        }
        throw new IllegalStateException("Journey Id is null");
    }

    /**
     * Returns the holder's vehicle.
     */
    private static final Object journeyIdExtractor$lambda$0(VehicleHolder it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return it.vehicle;
    }

    /**
     * Returns the loaded list of cities.
     */
    private static final Object vehicleIdExtractor$lambda$0(CitySelectionManager.CityLoadState.LoadedState it) {
        Intrinsics.checkNotNullParameter((Object)it, (String)"it");
        return it.cities;
    }

    /**
     * Codes 0 to 3 from journeyStatusOf wrap the state in an ActiveRidePublisher. Every other code
     * returns the shared WorkScheduler.INSTANCE.
     */
    private static final Object sessionGate$lambda$0(RideState state) {
        switch (ArrayUtils.journeyStatusOf(state.getJourney().getStatus())) {
            default: {
                return WorkScheduler.INSTANCE;
            }
            case 0: 
            case 1: 
            case 2: 
            case 3: 
        }
        return new ActiveRidePublisher<RideState>(state);
    }

    /**
     * Emits each list element as a separate item.
     */
    private static final Object listToObservable$lambda$0(List it) {
        return Flowable.fromIterable(it);
    }

    /**
     * The unchecked generic cast lets a checked throwable escape from methods that do not declare
     * it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
