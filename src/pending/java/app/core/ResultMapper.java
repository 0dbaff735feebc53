/*
 * Turns one incoming value into a result for reactive pipelines, with a single Function class
 * serving many unrelated call sites. The kind given with the owner picks a branch in apply. Each
 * branch casts owner to the object whose fields it reads and value to what its pipeline emits. It
 * then maps the value, builds a follow-up stream, or changes owner state. The only state kept
 * between calls lives on the owner, such as the retry attempt counter or the registry's model
 * collection.
 */
package app.core;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.we.weshare.account.data.User;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.city.data.dto.CityResponse;
import com.we.weshare.http.rental.dto.AreaOfOperationResponse;
import com.we.weshare.http.rental.dto.ChargingStationResponse;
import com.we.weshare.rental.map.WeShareMapViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

/**
 * Kinds 0 to 21 each have their own branch; any other int, negative ones included, falls to the
 * default selected-vehicle price branch. Pairing a kind with the wrong owner or value type fails
 * with ClassCastException at the first cast.
 */
public final class ResultMapper implements Function {
    public final int kind;
    /**
     * Held as Object because its type depends on kind; it is the object a branch reads from or
     * updates.
     */
    public final Object owner;

    public ResultMapper(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Returns whatever the chosen branch produces: a plain mapped value, a new reactive source, or
     * Unit after a side effect.
     */
    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        // Set only by kind 15 and passed to setCameraIdle; it stays false for Initial and for an
        // animated MoveTo.
        boolean cameraIdle = false;
        switch (kind) {
            case 0:
                CandidateFilter candidateFilter = (CandidateFilter) this.owner;
                Candidate candidate = (Candidate) value;
                Objects.requireNonNull(candidateFilter);
                // An available candidate skips the error-state lookup and is wrapped in JustMaybe
                // unchanged.
                if (candidate.isAvailable()) {
                    return new JustMaybe<>(candidate);
                }
                ErrorState errorState = candidateFilter.errorState;
                Objects.requireNonNull(errorState);
                // The id comes from the primary entry when Kinds.isEqual matches the source
                // against 1, and from the secondary entry in every other case.
                String candidateId = Kinds.isEqual(candidate.getSource(), 1) ? candidate.getPrimary().getId() : candidate.getSecondary().getId();
                // Flattens the observed error state into a list, iterates its items, maps each to
                // its id and asks whether candidateId is among them, giving a Single of Boolean.
                Single containsCandidate = new FlattenedObservable<>(new MappedMaybe<>(errorState.observe(), ValueMappers.TO_LIST), StreamFunctions.AS_ITERABLE).map(IdFunctions.TO_ID).contains(candidateId);
                Objects.requireNonNull(containsCandidate);
                // Only a true result passes IS_TRUE; the filtered source is then passed to q
                // together with Single.just(FALSE).
                Single matchResult = new FilteredSingle<>(containsCandidate, BooleanPredicates.IS_TRUE).q(Single.just(Boolean.FALSE));
                // The Boolean is transformed through ActionHandler kind 3, kept only if ACCEPTS
                // allows it, and the survivor is mapped through ActionHandler kind 1.
                return new MappedMaybe<>(new FilteredMaybe<>(new TransformedSingle<>(matchResult, new ActionHandler(candidate, 3)), AdapterSelector.ACCEPTS), new ActionHandler(candidate, 1));
            case 1:
                Candidate currentCandidate = (Candidate) this.owner;
                Boolean candidateFlag = (Boolean) value;
                // Ignores the Boolean and yields the candidate captured as owner, so any upstream
                // value is swapped for it.
                return currentCandidate;
            case 2:
                RefreshTrigger refreshTrigger = (RefreshTrigger) this.owner;
                Boolean refreshFlag = (Boolean) value;
                Intrinsics.h(refreshTrigger, "this$0");
                Intrinsics.h(refreshFlag, "it");
                // Set as soon as apply runs, before the returned Single is subscribed, and
                // whatever the Boolean holds.
                refreshTrigger.loadingFlag.set(true);
                // firstOrError takes only the next update; if the update stream completes without
                // one, the Single errors with NoSuchElementException.
                return refreshTrigger.source.observeUpdates().firstOrError();
            case 3:
                CityRepository cityRepository = (CityRepository) this.owner;
                List cities = (List) value;
                Intrinsics.h(cityRepository, "this$0");
                Intrinsics.h(cities, "cities");
                // Filter pass keeps cities in input order; when showAllCities is false, only
                // cities whose id satisfies Intrinsics.a against the configured city id survive.
                ArrayList visibleCities = new ArrayList();
                for (Object city : cities) {
                    CityResponse cityResponse = (CityResponse) city;
                    if (cityRepository.settings.showAllCities() || Intrinsics.a(cityResponse.getId(), cityRepository.settings.getCityId())) {
                        visibleCities.add(city);
                    }
                }
                // Presized to the filtered count, then each kept response is mapped one by one,
                // preserving order.
                ArrayList mappedCities = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleCities, 10));
                for (Object item : visibleCities) {
                    mappedCities.add((City) cityRepository.cityMapper.map((CityResponse) item));
                }
                // An empty input, or one where no city matches, yields an empty list rather than
                // an error.
                return mappedCities;
            case 4:
                AssetsRepositoryImpl assetsRepository = (AssetsRepositoryImpl) this.owner;
                List areas = (List) value;
                Intrinsics.h(assetsRepository, "this$0");
                Intrinsics.h(areas, "areas");
                // Maps every area of operation with no filtering; areaMapper() is fetched from
                // mappers again for each element.
                ArrayList mappedAreas = new ArrayList(CollectionsKt.collectionSizeOrDefault(areas, 10));
                for (Object area : areas) {
                    mappedAreas.add(assetsRepository.mappers.areaMapper().map((AreaOfOperationResponse) area));
                }
                return mappedAreas;
            case 5:
                ChargingStationRepository stationRepository = (ChargingStationRepository) this.owner;
                ChargingStationResponse stationResponse = (ChargingStationResponse) value;
                Intrinsics.h(stationRepository, "this$0");
                Intrinsics.h(stationResponse, "stationResponse");
                // One station response maps to one station model through stationMapper.
                return stationRepository.stationMapper.map(stationResponse);
            case 6:
                RetryPolicy retryPolicy = (RetryPolicy) this.owner;
                Throwable throwable = (Throwable) value;
                Intrinsics.h(retryPolicy, "this$0");
                Intrinsics.h(throwable, "throwable");
                // The counter lives on the policy and is bumped before the limit check, so it
                // counts this failure; with maxAttempts 3, the first two failures schedule a retry
                // and the third falls through to the error below.
                int retryCount = retryPolicy.attempts + 1;
                retryPolicy.attempts = retryCount;
                int maxAttempts = retryPolicy.maxAttempts;
                // A FatalRequestException is never retried, whatever the count, yet it still
                // increments attempts.
                if (retryCount < maxAttempts && !(throwable instanceof FatalRequestException)) {
                    Log2.tree.log(throwable, "Retrying failed request:");
                    Float backoffFactor;
                    long delayTime;
                    // Backoff applies only once attempts exceeds 1 and only with a non-null
                    // positive factor; otherwise each retry waits delayMillis.
                    if (retryPolicy.attempts > 1 && (backoffFactor = retryPolicy.backoffFactor) != null && backoffFactor > 0.0f) {
                        // The base delay grows with the attempt count, scaled by the backoff factor
                        long baseDelay = retryPolicy.delayMillis;
                        float attemptCount = retryPolicy.attempts;
                        // Example: delayMillis 1000, factor 0.5 and attempts 3 give 1000 +
                        // (long)(0.5 * 3 * 1000) = 2500 ms; the float product is truncated before
                        // adding.
                        delayTime = baseDelay + (long) (retryPolicy.backoffFactor * attemptCount * baseDelay);
                    } else {
                        delayTime = retryPolicy.delayMillis;
                    }
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    Scheduler ioScheduler = Schedulers.b;
                    int bufferSize = Flowable.a;
                    Objects.requireNonNull(timeUnit, "unit is null");
                    Objects.requireNonNull(ioScheduler, "scheduler is null");
                    // Math.max keeps a negative computed delay from reaching the timer, which is
                    // built in milliseconds on Schedulers.b.
                    return new TimerFlowable(Math.max(0L, delayTime), timeUnit, ioScheduler);
                }
                // Logs the configured maxAttempts, then returns a Flowable whose ConstantCallable
                // supplies this same throwable as its error.
                Log2.tree.log(throwable, "Request failed after %s tries", maxAttempts);
                int flowableBufferSize = Flowable.a;
                return new ErrorFlowable<>(new FunctionUtils.ConstantCallable<>(throwable));
            case 7:
                VehicleModelRegistry modelRegistry = (VehicleModelRegistry) this.owner;
                List trips = (List) value;
                Intrinsics.h(modelRegistry, "this$0");
                Intrinsics.h(trips, "list");
                // For each CarModel value, scans the trips for the first one whose vehicle.model
                // passes the StringsKt.g0 test against model.code, so a model is added at most
                // once per call.
                for (CarModel model : CarModel.values()) {
                    Iterator tripIterator = trips.iterator();
                    Object matchingTrip;
                    do {
                        if (!tripIterator.hasNext()) {
                            matchingTrip = null;
                            break;
                        }
                        matchingTrip = tripIterator.next();
                    } while (!StringsKt.g0(((Trip) matchingTrip).vehicle.model, model.code, false, 2));
                    // matchingTrip is left null only when the scan ran out of trips, so the model
                    // is added exactly when some trip matched.
                    if ((Trip) matchingTrip != null) {
                        modelRegistry.models.add(model);
                    }
                }
                // Results go into modelRegistry.models as a side effect; the return value carries
                // no data.
                return Unit.INSTANCE;
            case 8:
                OnboardingRepositoryHolder onboardingHolder = (OnboardingRepositoryHolder) this.owner;
                Long tick = (Long) value;
                Intrinsics.h(onboardingHolder, "this$0");
                Intrinsics.h(tick, "it");
                // The tick value is ignored; each emitted Long yields a new journey vehicle status
                // call from the api.
                return onboardingHolder.api.getJourneyVehicleStatusFunction();
            case 9:
                PromotionManagerImpl promotionManager = (PromotionManagerImpl) this.owner;
                Boolean promotionFlag = (Boolean) value;
                Intrinsics.h(promotionManager, "this$0");
                Intrinsics.h(promotionFlag, "it");
                // Three outcomes: register the shopper when promotions are enabled and payment
                // data is not yet registered, report a stored error code otherwise, or do nothing.
                if (promotionManager.isEnabled() && !promotionManager.paymentData.isRegistered()) {
                    String shopperReference = promotionManager.paymentData.getShopperReference();
                    Intrinsics.f(shopperReference);
                    // Both remote branches take only the first API key emitted and run their
                    // action with it.
                    Single apiKey = promotionManager.apiKeyRepository.observeApiKey().firstOrError();
                    ShopperRegistrationAction registrationAction = new ShopperRegistrationAction(promotionManager, shopperReference, 4);
                    Objects.requireNonNull(apiKey);
                    return new SingleToCompletable<>(apiKey, registrationAction).x();
                } else if (promotionManager.paymentData.getErrorCode() != null) {
                    String errorCode = promotionManager.paymentData.getErrorCode();
                    Intrinsics.f(errorCode);
                    Single failedApiKey = promotionManager.apiKeyRepository.observeApiKey().firstOrError();
                    FailedRegistrationAction failedAction = new FailedRegistrationAction(promotionManager, errorCode, 2);
                    Objects.requireNonNull(failedApiKey);
                    return new CompletableWithAction<>(new SingleToCompletable<>(failedApiKey, failedAction), new RegistrationCallback(promotionManager, 2)).x();
                } else {
                    // With no work to do, the empty Observable completes at once without emitting.
                    return Observable.empty();
                }
            case 10:
                Boolean emailExists = (Boolean) this.owner;
                User user = (User) value;
                Intrinsics.h(emailExists, "$emailExists");
                Intrinsics.h(user, "it");
                // Replaces any user with the emailExists flag captured as owner; the user value
                // only acts as the trigger.
                return emailExists;
            case 11:
                RideEndValidator rideEndValidator = (RideEndValidator) this.owner;
                Rental rental = (Rental) value;
                Intrinsics.h(rideEndValidator, "this$0");
                Intrinsics.h(rental, "it");
                // Only a Rental.Ride carries a journey that can be ended; its id goes to
                // endRental, and the journey is returned paired with the resulting call.
                if (rental instanceof Rental.Ride) {
                    Journey journey = ((Rental.Ride) rental).journey;
                    RentalService rentalService = rideEndValidator.rentalService;
                    String journeyId = journey.id;
                    Intrinsics.f(journeyId);
                    EndRentalCall endCall = rentalService.endRental(journeyId);
                    return new ResultPair<>(journey, endCall);
                }
                // Every other rental state throws IllegalArgumentException.
                throw new IllegalArgumentException("current rental is not in Ride state and cannot be ended");
            case 12:
                VehicleSearchContext searchContext = (VehicleSearchContext) this.owner;
                City selectedCity = (City) value;
                Intrinsics.h(searchContext, "this$0");
                Intrinsics.h(selectedCity, "it");
                // Special zones are requested for the emitted city's id, so each city emission
                // issues a new request.
                return searchContext.zonesApi.getSpecialZones(selectedCity.id);
            case 13:
                RentalDependencies rentalDependencies = (RentalDependencies) this.owner;
                RideStatus.Reserved reservedStatus = (RideStatus.Reserved) value;
                Intrinsics.h(rentalDependencies, "this$0");
                Intrinsics.h(reservedStatus, "it");
                String reservationStart = reservedStatus.reservationStartTime;
                long sleepCheckDelay;
                // When the KEY_DEVICE_TIME_OFFSET preference is set, elapsed time is not computed
                // and a fixed 120-second wait is used.
                if (SharedPreferenceService.Companion.getBoolean(rentalDependencies.preferences, "KEY_DEVICE_TIME_OFFSET", false, null, 4, null)) {
                    sleepCheckDelay = 120L;
                } else {
                    SleepTimeCalculator sleepCalculator = rentalDependencies.sleepCalculator;
                    long nowMillis = rentalDependencies.clock.now().getMillis();
                    Objects.requireNonNull(sleepCalculator);
                    Intrinsics.h(reservationStart, "reservationStartTime");
                    long elapsedMillis = sleepCalculator.timeService.calculateElapsedMillis(reservationStart, nowMillis);
                    // Remaining wait in seconds: getSleepCheckSeconds 300 and 90000 ms elapsed
                    // since reservationStartTime give 300 - 90 = 210; integer division drops
                    // leftover milliseconds, and a long-running reservation can make the result
                    // negative.
                    sleepCheckDelay = sleepCalculator.settings.getSleepCheckSeconds() - elapsedMillis / 1000;
                }
                Observable<Long> timer = Observable.timer(sleepCheckDelay, TimeUnit.SECONDS, Schedulers.b);
                Intrinsics.g(timer, "timer(checkVehicleSleepi…SECONDS, Schedulers.io())");
                // States pass only while NOT_ASLEEP holds; when takeWhile ends the stream,
                // doOnComplete runs FAIL_NOT_SLEEPING.
                Observable vehicleStates = rentalDependencies.vehicleRentalRepository.observeStatus().takeWhile(VehicleStatePredicates.NOT_ASLEEP).doOnComplete(VehicleStateActions.FAIL_NOT_SLEEPING);
                Intrinsics.g(vehicleStates, "vehicleRentalRepository.…cleNotSleepingException }");
                // combineLatest emits only once both the state stream and the timer have emitted,
                // so the first pair cannot appear before the wait ends.
                Observable combined = Observable.combineLatest(vehicleStates, timer, new PairCombiner());
                Intrinsics.e(combined, "Observable.combineLatest…ombineFunction(t1, t2) })");
                // firstElement takes one pair and is empty if combined completes without emitting.
                Maybe firstCombined = combined.firstElement();
                IndexedAction sideEffect = new IndexedAction(rentalDependencies, 17);
                Objects.requireNonNull(firstCombined);
                // IndexedAction kind 17 sees the first pair before ActionHandler kind 12 maps it.
                return new MappedMaybe<>(new PeekedMaybe<>(firstCombined, sideEffect), new ActionHandler(rentalDependencies, 12));
            case 14:
                BiometricAuthProvider authProvider = (BiometricAuthProvider) this.owner;
                Throwable pinError = (Throwable) value;
                Intrinsics.h(authProvider, "this$0");
                Intrinsics.h(pinError, "it");
                Single hasPin = authProvider.pinApi.hasPinFunction();
                Objects.requireNonNull(hasPin);
                // The error itself is ignored; any failure falls back to asking pinApi whether a
                // PIN exists, mapping that answer with PIN_RESULT.
                return new MappedSingle<>(hasPin, StreamFunctions.PIN_RESULT);
            case 15:
                WeShareMapViewModel mapViewModel = (WeShareMapViewModel) this.owner;
                MapCameraState mapCameraState = (MapCameraState) value;
                Intrinsics.h(mapViewModel, "this$0");
                Intrinsics.h(mapCameraState, "it");
                // Initial is passed to mapStateSubject.m and leaves cameraIdle false.
                if (mapCameraState instanceof MapCameraState.Initial) {
                    mapViewModel.mapStateSubject.m(mapCameraState);
                } else if (mapCameraState instanceof MapCameraState.MoveTo) {
                    mapViewModel.mapStateSubject.m(mapCameraState);
                    // A MoveTo without animation counts as idle at once; an animated one stays
                    // non-idle.
                    if (!((MapCameraState.MoveTo) mapCameraState).animated) {
                        cameraIdle = true;
                    }
                } else if (Intrinsics.a(mapCameraState, MapCameraState.Idle.INSTANCE)) {
                    cameraIdle = true;
                } else {
                    // Reached only by a MapCameraState not covered by the branches above.
                    throw new NoWhenBranchMatchedException();
                }
                // Runs for every handled state, so each emission overwrites the map service's idle
                // flag.
                mapViewModel.mapService.setCameraIdle(cameraIdle);
                return Unit.INSTANCE;
            case 16:
                LocationViewportMapper viewportMapper = (LocationViewportMapper) this.owner;
                Viewport viewport = (Viewport) value;
                Intrinsics.h(viewportMapper, "this$0");
                Intrinsics.h(viewport, "it");
                Maybe firstLocation = viewportMapper.locationSource.observeLocation().firstElement();
                Objects.requireNonNull(firstLocation);
                // The viewport value is ignored; the first location emission is taken and wrapped
                // in CheckedMaybe with HAS_VALUE.
                return new CheckedMaybe<>(firstLocation, PredicateFunctions.HAS_VALUE);
            case 17:
                JourneyDependencies journeyDependencies = (JourneyDependencies) this.owner;
                Throwable cameraError = (Throwable) value;
                Intrinsics.h(journeyDependencies, "this$0");
                Intrinsics.h(cameraError, "it");
                // The camera state stream gets one second to emit; its first item, or an error,
                // becomes a Single.
                Single cameraStateSingle = journeyDependencies.cameraStateRepository.observeCameraState().timeout(1L, TimeUnit.SECONDS).firstOrError();
                IndexedAction errorAction = new IndexedAction(cameraError, 20);
                Objects.requireNonNull(cameraStateSingle);
                // The result is mapped with IndexedAction kind 20 holding the original error, and
                // a default Initial state is passed to s.
                return new MappedSingle<>(cameraStateSingle, errorAction).s(new MapCameraState.Initial(null, 0.0f, 3));
            case 18:
                VehicleBoundsProvider boundsProvider = (VehicleBoundsProvider) this.owner;
                OptionalValue vehicleOptional = (OptionalValue) value;
                Intrinsics.h(boundsProvider, "this$0");
                Intrinsics.h(vehicleOptional, "vehicleOptional");
                VehicleInfo vehicle = (VehicleInfo) vehicleOptional.value;
                Location location = boundsProvider.locationProvider.getLastLocation();
                // Bounds need both points, the vehicle position and the last known device
                // location; if either is missing, an empty OptionalValue is returned instead.
                return (vehicle == null || location == null) ? new OptionalValue<>(null, 1) : new OptionalValue<>(new LatLngBounds.Builder().include(vehicle.position.toLatLng()).include(new LatLng(location.getLatitude(), location.getLongitude())).build());
            case 19:
                OutageChecker outageChecker = (OutageChecker) this.owner;
                Trio cityStatusOutage = (Trio) value;
                Intrinsics.h(outageChecker, "this$0");
                Intrinsics.h(cityStatusOutage, "$dstr$cityId$userStatus$outage");
                String cityId = (String) cityStatusOutage.first;
                UserAccountStatus userStatus = (UserAccountStatus) cityStatusOutage.second;
                Outage outage = (Outage) cityStatusOutage.third;
                Intrinsics.g(cityId, "cityId");
                Intrinsics.g(userStatus, "userStatus");
                Intrinsics.g(outage, "outage");
                // Components are checked in list order and the first one that decides returns, so
                // the order of outage.components can change the state.
                for (IndexedBase component : outage.components) {
                    // Components with severity 1 are skipped.
                    if (component.getSeverity() == 1) {
                        continue;
                    }
                    // A registration component blocks guests outright, before any city check.
                    if (component instanceof RegistrationComponent && userStatus.isGuest()) {
                        return new JustSingle<>(OutageChecker.OutageState.GuestBlocked.INSTANCE);
                    }
                    // A journey component counts only for a user whose personal status is verified
                    // and when Intrinsics.a holds for the current cityId and its own; all other
                    // components are skipped.
                    if (!(component instanceof JourneyComponent && AccountStatusKt.isVerified(userStatus.getPersonal()) && Intrinsics.a(cityId, ((JourneyComponent) component).cityId))) {
                        continue;
                    }
                    // Severity 3 defers to the status repository: the fetched status is mapped
                    // with TO_STATUS, and PartialOutage is passed to s.
                    if (component.getSeverity() == 3) {
                        Single statusResult = outageChecker.statusRepository.fetchStatus();
                        Objects.requireNonNull(statusResult);
                        return new MappedSingle<>(statusResult, ValueMappers.TO_STATUS).s(OutageChecker.OutageState.PartialOutage.INSTANCE);
                    }
                    // Any other severity on a matching journey component means a city outage.
                    return new JustSingle<>(OutageChecker.OutageState.CityOutage.INSTANCE);
                }
                // No component decided, which includes an empty component list.
                return new JustSingle<>(OutageChecker.OutageState.NoOutage.INSTANCE);
            case 20:
                JourneyRepository journeyRepository = (JourneyRepository) this.owner;
                UserAccountStatus accountStatus = (UserAccountStatus) value;
                Intrinsics.h(journeyRepository, "this$0");
                Intrinsics.h(accountStatus, "userStatus");
                // Only users allowed to start a journey reach the API; others get the preset
                // noJourney value without a call.
                return AccountStatusKt.canStartJourney(accountStatus) ? journeyRepository.journeyApi.getCurrentJourneyFunction() : Single.just(journeyRepository.noJourney);
            case 21:
                RentalPriceUseCase priceUseCase = (RentalPriceUseCase) this.owner;
                Rental.Ride ride = (Rental.Ride) value;
                Intrinsics.h(priceUseCase, "this$0");
                Intrinsics.h(ride, "first");
                VehicleInfo rideVehicle = ride.journey.vehicle;
                // The ride's journey must carry a vehicle; its price comes from priceCalculator,
                // otherwise IllegalStateException is thrown.
                if (rideVehicle != null) {
                    return priceUseCase.priceCalculator.calculate(rideVehicle);
                }
                throw new IllegalStateException("Vehicle can't be null in ride");
            // Handles every kind not listed above by pricing the vehicle of the current rental; a
            // rental without a vehicle throws IllegalStateException.
            default:
                SelectedVehiclePriceUseCase selectedPriceUseCase = (SelectedVehiclePriceUseCase) this.owner;
                Rental selectedRental = (Rental) value;
                Intrinsics.h(selectedPriceUseCase, "this$0");
                Intrinsics.h(selectedRental, "first");
                VehicleInfo selectedVehicle = selectedRental.getVehicle();
                if (selectedVehicle != null) {
                    return selectedPriceUseCase.priceCalculator.calculate(selectedVehicle);
                }
                throw new IllegalStateException("Vehicle can't be null in selected state");
        }
    }
}
