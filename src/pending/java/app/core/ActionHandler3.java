/*
 * Bundles many small callbacks into one class. Each instance holds a target object and a case id,
 * and acts either as a one-argument function through apply or as a consumer through accept. The
 * case id picks a branch inside whichever method the caller invokes, and that branch casts target
 * and the incoming value to the types it needs. The apply and accept switches are numbered
 * separately, so the same id runs unrelated code in each. Apply case 0 builds the in-app campaign
 * pipeline, and it creates further ActionHandler3 instances whose ids match branches in this same
 * class.
 */
package app.core;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.we.weshare.account.data.Business;
import com.we.weshare.account.data.User;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.account.data.UserDetails;
import com.we.weshare.account.data.UserUpdateStatus;
import com.we.weshare.account.domain.subscription.dto.SubscriptionStatusResponse;
import com.we.weshare.billing.data.PaymentStatus;
import com.we.weshare.billing.domain.dto.PaymentDataResponse;
import com.we.weshare.http.rental.dto.SpecialZoneResponse;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;
import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel;
import com.we.weshare.registration.status.DocumentProcessingViewModel;
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel;
import com.we.weshare.rental.map.WeShareMapViewModel;
import com.we.weshare.subscription.view.SubscriptionActivity;
import com.we.weshare.triphistory.data.dto.TripResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class ActionHandler3 implements ValueConsumer, ValueFunction
{
    /**
     * Object each branch casts and works on. Its runtime type must match the cast in the branch
     * chosen by caseId, or that branch throws ClassCastException when it runs, not when the
     * handler is built.
     */
    public final Object target;
    /**
     * Selects the branch in both apply and accept. Any id that is not listed, including a negative
     * one, falls to the default branch: in apply that is the stopover price lookup, and in accept
     * it is the registration loading flag.
     */
    public final int caseId;
    
    /**
     * No check ties target to caseId here, so a mismatched pair is only found when the handler is
     * first invoked.
     */
    public ActionHandler3(final Object target, final int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
    
    @Override
    public Object apply(final Object o) {
        // Every branch casts the argument to the type its source stream emits and returns the
        // mapped result or a new stream; none of them keep state of their own.
        switch (this.caseId) {
            // Builds the flow of campaigns for the trigger name in s. It combines a cache read, a
            // service fetch and the installation id and token, and returns the combined result as
            // an EventFlow.
            case 0: {
                final ExperimentCoordinator experimentCoordinator = (ExperimentCoordinator)this.target;
                final String s = (String)o;
                final ExperimentCache experimentCache = experimentCoordinator.experimentCache;
                Objects.requireNonNull(experimentCache);
                // The callable over the cache and the response read from storage through the
                // ExperimentsResponse parser are combined in that order by the FallbackSource
                // below.
                final CacheCallable cacheCallable = new CacheCallable(experimentCache, 1);
                final CallableSource callableSource = new CallableSource<>(cacheCallable);
                // This handler, with an ExperimentCache target and id 1, matches accept case 1,
                // which stores the response read from storage as the cache's cachedResponse.
                final LazyValue storedResponse = experimentCache.storage.read(ExperimentsResponse.parser()).onSuccess(new ActionHandler3(experimentCache, 1));
                final FallbackSource fallbackSource = new FallbackSource<>(callableSource, storedResponse);
                final LambdaHandler validityCheck = new LambdaHandler(experimentCache, 11);
                // The combined cache source is filtered by a validity check. Errors are reported
                // and logged, and fallbackOnError then turns any error into EmptySource, so a
                // broken cache yields no value rather than failing the whole flow.
                final LazyValue cachedResponse = new FilterSource<>(fallbackSource, validityCheck).onError(new ObserverActions(experimentCache, 0)).onSuccess(LoggingConsumers.cacheHit).onError(ErrorLoggers.cacheError).fallbackOnError(EmptySource.INSTANCE);
                // Attached only to the service fetch in the cache-first branch, so a forced fetch
                // never passes through it.
                final ObserverActions cacheUpdate = new ObserverActions(experimentCoordinator, 2);
                final ResultMapper resultMapper = new ResultMapper(experimentCoordinator, 0);
                final TriggerFunction triggerFunction = new TriggerFunction(experimentCoordinator, s, 0);
                final EmptyResultFunction emptyResult = EmptyResultFunction.INSTANCE;
                // Applied as the last flatMap in both branches. It receives the response chosen
                // earlier, along with the trigger name, the result mapper, the trigger function
                // and an empty-result function.
                final CampaignFetchFunction campaignFetch = new CampaignFetchFunction(experimentCoordinator, s, resultMapper, triggerFunction, emptyResult);
                // The clock value is logged on error and replaced by the default instance when it
                // is empty or fails, so the fetch step always gets a value to work from.
                final LazyValue impressions = experimentCoordinator.clockFactory.getClock().onError(ErrorLoggers.impressionError).orDefault(ClockValue.getDefaultInstance()).fallbackOnError(LazyValue.of(ClockValue.getDefaultInstance()));
                final TaskResult<String> idTask = experimentCoordinator.installations.getId();
                final LambdaHandler idHandler = new LambdaHandler(idTask, 13);
                final TaskSource idSource = new TaskSource<>(idHandler);
                // The token is requested with false as its argument. Id and token are each wrapped
                // as a task source and then zipped, so the fetch sees both together as one pair.
                final TaskResult<InstallationToken> tokenTask = experimentCoordinator.installations.getToken(false);
                final LambdaHandler tokenHandler = new LambdaHandler(tokenTask, 13);
                final TaskSource tokenSource = new TaskSource<>(tokenHandler);
                final InstallationCombiner combiner = InstallationCombiner.INSTANCE;
                final FunctionUtils.PairCombiner pairCombiner = new FunctionUtils.PairCombiner<>(combiner);
                final ResultSource[] sources = {idSource, tokenSource};
                final ZipSource zipSource = new ZipSource<>(sources, pairCombiner);
                final TaskScheduler scheduler = experimentCoordinator.schedulers.io;
                // Throws NullPointerException with the message "scheduler is null" when the
                // coordinator has no io scheduler. Past this check, the installation lookup is
                // subscribed on that scheduler.
                Objects.requireNonNull(scheduler, "scheduler is null");
                final SubscribeOnSource installationSource = new SubscribeOnSource<>(zipSource, scheduler);
                final FetchFunction fetchFunction = new FetchFunction(experimentCoordinator, installationSource, 0);
                final TestDeviceHelper testDeviceHelper = experimentCoordinator.testDeviceHelper;
                EventFlow flow;
                // Fresh installs fetch from the service on foreground, test devices always do
                if (testDeviceHelper.freshInstall ? s.equals("ON_FOREGROUND") : testDeviceHelper.testDevice) {
                    String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                            Boolean.valueOf(experimentCoordinator.testDeviceHelper.testDevice), Boolean.valueOf(experimentCoordinator.testDeviceHelper.freshInstall));
                    // Forced path: the clock value feeds the service fetch and then the campaign
                    // step, with no cache read and no cache update.
                    final FlatMapSource fetched = new FlatMapSource<>(impressions, fetchFunction);
                    final FlatMapSource campaigns = new FlatMapSource<>(fetched, campaignFetch);
                    // A fusible source converts itself to a flow directly; any other source is
                    // wrapped in ValueToFlow.
                    flow = (Object)campaigns instanceof FlowFusible ? ((FlowFusible)(Object)campaigns).toFlow() : new ValueToFlow<>(campaigns);
                }
                else {
                    // Cache-first path: the service is reached only when the cached source yields
                    // nothing. Because cache errors were already turned into empty, a failed cache
                    // read also ends up here.
                    final LazyValue fetched = new FlatMapSource<>(impressions, fetchFunction).onSuccess(cacheUpdate);
                    final FallbackSource cachedOrFetched = new FallbackSource<>(cachedResponse, fetched);
                    final FlatMapSource campaigns = new FlatMapSource<>(cachedOrFetched, campaignFetch);
                    flow = (Object)campaigns instanceof FlowFusible ? ((FlowFusible)(Object)campaigns).toFlow() : new ValueToFlow<>(campaigns);
                }
                return flow;
            }
            // Returns the entry held as target and ignores the Boolean it is given.
            case 1: {
                final ExperimentEntry experimentEntry = (ExperimentEntry)this.target;
                final Boolean b = (Boolean)o;
                return experimentEntry;
            }
            // Turns a subscription status response into the repository's pricing model through its
            // pricingMapper.
            case 2: {
                final SubscriptionRepository2 subscriptionRepository2 = (SubscriptionRepository2)this.target;
                final SubscriptionStatusResponse subscriptionStatusResponse = (SubscriptionStatusResponse)o;
                ParameterChecks.checkNotNullParameter(subscriptionRepository2, "this$0");
                ParameterChecks.checkNotNullParameter(subscriptionStatusResponse, "status");
                return subscriptionRepository2.pricingMapper.map(subscriptionStatusResponse);
            }
            // The payment status from the response is looked up in statusByToken, and the result
            // is cast to PaymentStatus.
            case 3: {
                final RentalRepository2 rentalRepository2 = (RentalRepository2)this.target;
                final PaymentDataResponse paymentDataResponse = (PaymentDataResponse)o;
                ParameterChecks.checkNotNullParameter(rentalRepository2, "this$0");
                ParameterChecks.checkNotNullParameter(paymentDataResponse, "it");
                return (PaymentStatus)rentalRepository2.statusByToken.map(paymentDataResponse.getPaymentStatus());
            }
            // Maps each special zone response in order. The list capacity comes from sizeOrDefault
            // with 10 as its fallback, and an empty input returns an empty list.
            case 4: {
                final AssetsRepositoryImpl assetsRepositoryImpl = (AssetsRepositoryImpl)this.target;
                final Iterable iterable = (List)o;
                ParameterChecks.checkNotNullParameter(assetsRepositoryImpl, "this$0");
                ParameterChecks.checkNotNullParameter(iterable, "zones");
                final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (SpecialZoneResponse specialZoneResponse : (Iterable<SpecialZoneResponse>)iterable) {
                    list.add(assetsRepositoryImpl.mapper.getSpecialZoneMapper().map(specialZoneResponse));
                }
                return list;
            }
            // Only a VehicleSelected rental may proceed. Its selection is stored in pendingAction
            // before the business profile use case runs, so that state is set by the time the
            // result arrives.
            case 5: {
                final RentalUseCases rentalUseCases = (RentalUseCases)this.target;
                final Rental rental = (Rental)o;
                ParameterChecks.checkNotNullParameter(rentalUseCases, "this$0");
                ParameterChecks.checkNotNullParameter(rental, "it");
                AsyncResult<OptionalValue<Business>> result;
                if (rental instanceof Rental.VehicleSelected) {
                    rentalUseCases.pendingAction = ((Rental.VehicleSelected)rental).selection;
                    result = rentalUseCases.getBusinessProfileUseCase.execute();
                }
                else {
                    // Any other rental type becomes an ErrorSingle carrying this exception. The
                    // failure therefore travels down the stream instead of being thrown from
                    // apply.
                    final IllegalArgumentException exception = new IllegalArgumentException("Only VehicleSelected is allowed, was " + rental);
                    final FunctionUtils.ErrorEmitter errorEmitter = new FunctionUtils.ErrorEmitter<>(exception);
                    result = new ErrorSingle<>(errorEmitter);
                }
                return result;
            }
            case 6: {
                final PricingPackagePresenter pricingPackagePresenter = (PricingPackagePresenter)this.target;
                final BookingState bookingState = (BookingState)o;
                ParameterChecks.checkNotNullParameter(pricingPackagePresenter, "this$0");
                ParameterChecks.checkNotNullParameter(bookingState, "selectedPackage");
                // Once the HAS_CONFIRMED_MINUTE_PRICING preference is true, every incoming package
                // is replaced by Minutes2(true). With the default false, the selected package
                // passes through unchanged.
                return PreferenceStore3.DefaultImpls.getBoolean$default(pricingPackagePresenter.sharedPreferences, "HAS_CONFIRMED_MINUTE_PRICING", false, null, 4, null) ? new BookingState.Minutes2(true) : bookingState;
            }
            case 7: {
                final RegistrationCityViewModel registrationCityViewModel = (RegistrationCityViewModel)this.target;
                final Boolean b5 = (Boolean)o;
                ParameterChecks.checkNotNullParameter(registrationCityViewModel, "this$0");
                ParameterChecks.checkNotNullParameter(b5, "emailExists");
                // When the email exists, the current user is fetched and mapped together with the
                // flag. Otherwise the false flag is emitted at once, with no account call.
                return b5.booleanValue() ? registrationCityViewModel.accountService.getUser().map(new ResultMapper(b5, 10)) : EventStream.just(b5);
            }
            // The user details are not read; their arrival only switches the stream to observing
            // the vehicle.
            case 8: {
                final RentalInfoViewModel rentalInfoViewModel = (RentalInfoViewModel)this.target;
                final UserDetails userDetails = (UserDetails)o;
                ParameterChecks.checkNotNullParameter(rentalInfoViewModel, "this$0");
                ParameterChecks.checkNotNullParameter(userDetails, "it");
                return rentalInfoViewModel.observeVehicleUseCase.execute();
            }
            // Loads the rental whose id is the incoming string.
            case 9: {
                final JourneyRentalHolder journeyRentalHolder = (JourneyRentalHolder)this.target;
                final String s3 = (String)o;
                ParameterChecks.checkNotNullParameter(journeyRentalHolder, "this$0");
                ParameterChecks.checkNotNullParameter(s3, "it");
                return journeyRentalHolder.rentalRepository.getRental(s3);
            }
            // Derives the vehicle connection state shown for a rental from its vehicle, the
            // location check, the rental type and the trip status.
            case 10: {
                final RentalLocationState rentalLocationState = (RentalLocationState)this.target;
                final Rental rental3 = (Rental)o;
                ParameterChecks.checkNotNullParameter(rentalLocationState, "this$0");
                ParameterChecks.checkNotNullParameter(rental3, "rental");
                final VehicleInfo vehicle = rental3.getVehicle();
                // A missing vehicle, or one whose location is not available, gives Connected
                // without any of the checks below.
                final boolean isAvailable = vehicle != null && rentalLocationState.locationService.isLocationAvailable(vehicle);
                VehicleState vehicleState;
                if (!isAvailable) {
                    vehicleState = VehicleState.Connected.instance;
                }
                else {
                    final boolean isOngoing = rental3 instanceof Rental.Ongoing;
                    VehicleState vehicleState2;
                    // Trace: an ongoing rental whose trip has ended gives VehicleSleeping with the
                    // model name, or a null name if getVehicle now returns null.
                    if (isOngoing && ((Rental.Ongoing)rental3).trip.isEnded()) {
                        final VehicleInfo vehicle1 = rental3.getVehicle();
                        vehicleState2 = new VehicleState.VehicleSleeping(vehicle1 != null ? vehicle1.modelName : null);
                    }
                    else {
                        boolean isSleeping;
                        // Only ongoing rentals can count as sleeping. Each getVehicle result is
                        // checked for null again because the method is called anew rather than
                        // reusing the earlier value.
                        if (isOngoing) {
                            final VehicleInfo vehicle2 = rental3.getVehicle();
                            if (vehicle2 != null && vehicle2.isSleeping) {
                                isSleeping = true;
                            }
                            else {
                                isSleeping = false;
                            }
                        }
                        else {
                            isSleeping = false;
                        }
                        VehicleState vehicleState3;
                        // Example: an ongoing rental with an unfinished trip and a sleeping
                        // vehicle gives Disconnected, while a rental that is not ongoing always
                        // gives VehicleConnecting.
                        if (!isSleeping) {
                            final VehicleInfo vehicle3 = rental3.getVehicle();
                            vehicleState3 = new VehicleState.VehicleConnecting(vehicle3 != null ? vehicle3.modelName : null);
                        }
                        else {
                            vehicleState3 = VehicleState.Disconnected.instance;
                        }
                        vehicleState2 = vehicleState3;
                    }
                    vehicleState = vehicleState2;
                }
                return vehicleState;
            }
            // Splits the pair into the rental and its special zones. Every location update is then
            // mapped with both values and the context.
            case 11: {
                final VehicleSearchContext vehicleSearchContext = (VehicleSearchContext)this.target;
                final ValuePair pair = (ValuePair)o;
                ParameterChecks.checkNotNullParameter(vehicleSearchContext, "this$0");
                ParameterChecks.checkNotNullParameter(pair, "$dstr$rental$specialZones");
                final Rental rental = (Rental)pair.first;
                final List specialZones = (List)pair.second;
                return vehicleSearchContext.locationService.observeUpdates().map(new SpecialZoneMapper2(rental, specialZones, vehicleSearchContext));
            }
            // The journey is only a trigger; the state is built from a snapshot of the mapper's
            // store.
            case 12: {
                final JourneyStateMapper journeyStateMapper = (JourneyStateMapper)this.target;
                final Journey journey = (Journey)o;
                ParameterChecks.checkNotNullParameter(journeyStateMapper, "this$0");
                ParameterChecks.checkNotNullParameter(journey, "it");
                return new JourneyState(journeyStateMapper.store.snapshot());
            }
            // Loads the rental for the incoming id through the interactors' repository.
            case 13: {
                final RentalInteractorsProvider rentalInteractorsProvider = (RentalInteractorsProvider)this.target;
                final String s = (String)o;
                ParameterChecks.checkNotNullParameter(rentalInteractorsProvider, "this$0");
                ParameterChecks.checkNotNullParameter(s, "it");
                return rentalInteractorsProvider.rentalRepository.loadRental(s);
            }
            // Wraps the location stream in a MappedResult so that each location is combined with
            // this journey status and the dependencies.
            case 14: {
                final JourneyDependencies journeyDependencies = (JourneyDependencies)this.target;
                final Journey.JourneyStatus journeyStatus = (Journey.JourneyStatus)o;
                ParameterChecks.checkNotNullParameter(journeyDependencies, "this$0");
                ParameterChecks.checkNotNullParameter(journeyStatus, "status");
                final AsyncResult result = journeyDependencies.locationTrackingUseCase.observeLocation();
                final ResultMapper3 resultMapper3 = new ResultMapper3(journeyStatus, journeyDependencies, 4);
                Objects.requireNonNull(result);
                return new MappedResult<>(result, resultMapper3);
            }
            // Resolves the incoming location through the resolver.
            case 15: {
                final CityLocationResolver cityLocationResolver = (CityLocationResolver)this.target;
                final WeLocation weLocation = (WeLocation)o;
                ParameterChecks.checkNotNullParameter(cityLocationResolver, "this$0");
                ParameterChecks.checkNotNullParameter(weLocation, "it");
                return cityLocationResolver.resolver.resolve(weLocation);
            }
            // Requests the areas of operation for the city's id.
            case 16: {
                final OperationalAreasRepository operationalAreasRepository = (OperationalAreasRepository)this.target;
                final City city = (City)o;
                ParameterChecks.checkNotNullParameter(operationalAreasRepository, "this$0");
                ParameterChecks.checkNotNullParameter(city, "it");
                return operationalAreasRepository.apiWrapper.getAreasOfOperation(city.id);
            }
            // The Boolean is only a trigger for rebuilding the rental status model.
            case 17: {
                final NotificationModelBuilder notificationModelBuilder = (NotificationModelBuilder)this.target;
                final Boolean b = (Boolean)o;
                ParameterChecks.checkNotNullParameter(notificationModelBuilder, "this$0");
                ParameterChecks.checkNotNullParameter(b, "it");
                return notificationModelBuilder.buildRentalStatus();
            }
            // Maps each trip response to a TripItem in order. It uses the same capacity rule as
            // the zone mapping, and an empty list maps to an empty list.
            case 18: {
                final TripsRepository tripsRepository = (TripsRepository)this.target;
                final Iterable iterable = (List)o;
                ParameterChecks.checkNotNullParameter(tripsRepository, "this$0");
                ParameterChecks.checkNotNullParameter(iterable, "trips");
                final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (TripResponse tripResponse : (Iterable<TripResponse>)iterable) {
                    list.add((TripItem)tripsRepository.tripMapper.map(tripResponse));
                }
                return list;
            }
            // Unboxing the incoming Boolean throws NullPointerException if it is null. True picks
            // the selected icon with flag true, and false picks the normal icon with flag false.
            case 19: {
                final VehicleInfo vehicleInfo = (VehicleInfo)this.target;
                final boolean selected = (Boolean)o;
                ParameterChecks.checkNotNullParameter(vehicleInfo, "$vehicle");
                return selected ? VehicleLabels.createIcon(vehicleInfo.icons.selected, true) : VehicleLabels.createIcon(vehicleInfo.icons.normal, false);
            }
            // Prices the first stopover's reserved vehicle. A reservation without a vehicle throws
            // IllegalStateException instead of returning a value.
            default: {
                final RentalQuoteUseCase rentalQuoteUseCase = (RentalQuoteUseCase)this.target;
                final Rental.Stopover stopover = (Rental.Stopover)o;
                ParameterChecks.checkNotNullParameter(rentalQuoteUseCase, "this$0");
                ParameterChecks.checkNotNullParameter(stopover, "first");
                final VehicleInfo vehicle3 = stopover.reservation.vehicle;
                if (vehicle3 == null) {
                    throw new IllegalStateException("Vehicle can't be null in stopover");
                }
                return rentalQuoteUseCase.getPrice.invoke(vehicle3);
            }
        }
    }
    
    @Override
    public void accept(final Object o) {
        // Each branch reacts to one emitted value by updating the target's state or starting work.
        // Many of them receive a DisposableHandle, so they run with the subscription handle rather
        // than with a result.
        switch (this.caseId) {
            case 0: {
                // A message is shown only while a display is set; with no display the event is
                // dropped.
                final MessageDisplayHandler messageDisplayHandler = (MessageDisplayHandler)this.target;
                final MessageEvent messageEvent = (MessageEvent)o;
                final FirebaseInAppMessagingDisplay display = messageDisplayHandler.display;
                if (display != null) {
                    final InAppMessageModel message = messageEvent.message;
                    final DisplayCallbacksProvider callbacksProvider = messageDisplayHandler.callbacksProvider;
                    final String triggeringEvent = messageEvent.triggeringEvent;
                    // A new callbacks object is built for each message from the provider's parts
                    // plus this message and its triggering event.
                    display.displayMessage(message, new MessageDisplayCallbacks(callbacksProvider.impressionStorage, callbacksProvider.clock, callbacksProvider.schedulers, callbacksProvider.rateLimiter, callbacksProvider.campaignCache, callbacksProvider.foregroundRateLimit, callbacksProvider.metricsLogger, callbacksProvider.dataCollection, message, triggeringEvent));
                }
                return;
            }
            // Matches the handler built in apply case 0, and keeps the response read from storage
            // on the cache.
            case 1: {
                ((ExperimentCache)this.target).cachedResponse = (ExperimentsResponse)o;
                return;
            }
            // Passes the new clock value to the factory.
            case 2: {
                final ClockFactory clockFactory = (ClockFactory)this.target;
                final ClockValue clockValue = (ClockValue)o;
                clockFactory.updateValue(clockValue);
                return;
            }
            // Kind 1 marks a campaign entry and kind 2 an experiment entry. Entries of any other
            // kind skip both branches.
            case 3: {
                final ExperimentEntry experimentEntry2 = (ExperimentEntry)this.target;
                final Boolean b2 = (Boolean)o;
                if (ArrayUtils.isEqual(experimentEntry2.getKind(), 1)) {
                    String.format("Already impressed campaign %s ? : %s", experimentEntry2.getCampaign().getName(), b2);
                }
                else if (ArrayUtils.isEqual(experimentEntry2.getKind(), 2)) {
                    String.format("Already impressed experiment %s ? : %s", experimentEntry2.getExperiment().getName(), b2);
                }
                return;
            }
            // Collects the ids of all entries in the response and starts a clock subscription
            // mapped with that id set.
            case 4: {
                final ExperimentCoordinator experimentCoordinator = (ExperimentCoordinator)this.target;
                final ExperimentsResponse experimentsResponse = (ExperimentsResponse)o;
                final ClockFactory clockFactory = experimentCoordinator.clockFactory;
                Objects.requireNonNull(clockFactory);
                final HashSet set = new HashSet<>();
                // Any kind other than 1 is read as an experiment here. Because a HashSet is used,
                // an id repeated across entries is kept only once.
                for (ExperimentEntry experimentEntry : experimentsResponse.getEntries()) {
                    set.add(ArrayUtils.isEqual(experimentEntry.getKind(), 1) ? experimentEntry.getCampaign().getId() : experimentEntry.getExperiment().getId());
                }
                set.toString();
                // Uses ClockFactory.DEFAULT when the clock source is empty. Subscribing here
                // starts that work as soon as the response arrives.
                final LazyValue clock = clockFactory.getClock().orDefault(ClockFactory.DEFAULT);
                final ExperimentIdsMapper experimentIdsMapper = new ExperimentIdsMapper(clockFactory, set, 0);
                new ExperimentSubscription<>(clock, experimentIdsMapper).subscribe();
                return;
            }
            case 5: {
                final ResultState resultState = (ResultState)this.target;
                final ResultItem resultItem = (ResultItem)o;
                Objects.requireNonNull(resultState);
                // A null item throws NullPointerException with the message "item is null", and the
                // previous result is then left unchanged.
                Objects.requireNonNull(resultItem, "item is null");
                resultState.result = new ResultSingle<>(resultItem);
                return;
            }
            case 6: {
                final RegistrationAccountService registrationAccountService = (RegistrationAccountService)this.target;
                final User user = (User)o;
                ParameterChecks.checkNotNullParameter(registrationAccountService, "this$0");
                // The user is published to currentUser before its id is handed to tracking.
                registrationAccountService.currentUser.onNext(user);
                registrationAccountService.tracking.setUserId(user.id);
                return;
            }
            // Clears the loading flag when the subscription handle arrives.
            case 7: {
                final CitySelectionManager citySelectionManager = (CitySelectionManager)this.target;
                final DisposableHandle disposable = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(citySelectionManager, "this$0");
                citySelectionManager.setLoading(false);
                return;
            }
            // The Long is only a tick that makes the monitor check the network again after a loss.
            // False is emitted only if the network is still unavailable, so a recovered network
            // emits nothing from this branch.
            case 8: {
                final NetworkMonitor networkMonitor = (NetworkMonitor)this.target;
                final Long n = (Long)o;
                ParameterChecks.checkNotNullParameter(networkMonitor, "this$0");
                final boolean isNetworkAvailable = networkMonitor.isNetworkAvailable();
                AppLogger2.logger.log("Network Change to Lost -> isNetworkAvailable return " + isNetworkAvailable + " when revisited");
                if (!isNetworkAvailable) {
                    networkMonitor.networkAvailability.onNext(Boolean.FALSE);
                }
                return;
            }
            // Passes the error to the PIN view model's error handler.
            case 9: {
                final PinEntryViewModel pinEntryViewModel = (PinEntryViewModel)this.target;
                final Throwable t3 = (Throwable)o;
                ParameterChecks.checkNotNullParameter(pinEntryViewModel, "this$0");
                ParameterChecks.checkNotNullExpressionValue(t3, "it");
                pinEntryViewModel.onPinError(t3);
                return;
            }
            // Mirrors the incoming flag into isLoadingVisible.
            case 10: {
                final PriceEstimatorViewModel priceEstimatorViewModel = (PriceEstimatorViewModel)this.target;
                final Boolean b = (Boolean)o;
                ParameterChecks.checkNotNullParameter(priceEstimatorViewModel, "this$0");
                priceEstimatorViewModel.isLoadingVisible.setValue(b);
                return;
            }
            // Records a tap on the reserve button on the bottom sheet screen; the journey itself
            // is not read.
            case 11: {
                final ReserveCarViewModel reserveCarViewModel = (ReserveCarViewModel)this.target;
                final Journey journey3 = (Journey)o;
                ParameterChecks.checkNotNullParameter(reserveCarViewModel, "this$0");
                reserveCarViewModel.tracker.trackEvent(TrackingEvent.ReserveButtonTap.INSTANCE, ScreenRoute.BottomSheet.INSTANCE);
                return;
            }
            // Payment data is fetched again only when the payment part of the update succeeded;
            // any other status does nothing.
            case 12: {
                final PersonalDataViewModel personalDataViewModel = (PersonalDataViewModel)this.target;
                final UserUpdateStatus userUpdateStatus = (UserUpdateStatus)o;
                ParameterChecks.checkNotNullParameter(personalDataViewModel, "this$0");
                if (userUpdateStatus.payment == UserUpdateStatus.Status.SUCCESS) {
                    personalDataViewModel.paymentService.fetchPaymentData();
                }
                return;
            }
            // Sets the redeem state to Success when the subscription handle arrives.
            case 13: {
                final RedeemPromoViewModel redeemPromoViewModel = (RedeemPromoViewModel)this.target;
                final DisposableHandle disposable5 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(redeemPromoViewModel, "this$0");
                redeemPromoViewModel.redeemState.setValue(RedeemResult.Success.INSTANCE);
                return;
            }
            // Shows the loading indicator when the subscription handle arrives.
            case 14: {
                final RateRideViewModel rateRideViewModel = (RateRideViewModel)this.target;
                final DisposableHandle disposable3 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(rateRideViewModel, "this$0");
                rateRideViewModel.displayLoading.setValue(Boolean.TRUE);
                return;
            }
            // Turns menu loading on when the subscription handle arrives.
            case 15: {
                final MenuViewModel menuViewModel = (MenuViewModel)this.target;
                final DisposableHandle disposable6 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(menuViewModel, "this$0");
                menuViewModel.loading.setLoading(true);
                return;
            }
            // Sends Done only once the personal part of the account status is approved; any other
            // status leaves the events unchanged.
            case 16: {
                final DocumentProcessingViewModel documentProcessingViewModel = (DocumentProcessingViewModel)this.target;
                final UserAccountStatus userAccountStatus = (UserAccountStatus)o;
                ParameterChecks.checkNotNullParameter(documentProcessingViewModel, "this$0");
                if (AccountStatusKt.isProfileApproved(userAccountStatus.getPersonal())) {
                    documentProcessingViewModel.uiEvents.setValue(DocumentProcessingViewModel.DocumentProcessingEvent.Done.INSTANCE);
                }
                return;
            }
            // Posts a Retry event when the subscription handle arrives.
            case 17: {
                final EndRentalViewModel endRentalViewModel = (EndRentalViewModel)this.target;
                final DisposableHandle disposable8 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(endRentalViewModel, "this$0");
                endRentalViewModel.events.postValue(EndRentalViewModel.EndRentalEvent.Retry.INSTANCE);
                return;
            }
            // Records the clock time at subscription, so the start time marks when the cancel
            // request began.
            case 18: {
                final CancelReservationViewModel cancelReservationViewModel = (CancelReservationViewModel)this.target;
                final DisposableHandle disposable10 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(cancelReservationViewModel, "this$0");
                cancelReservationViewModel.startTime = cancelReservationViewModel.clock.now();
                return;
            }
            // The package selector opens only when the trigger's launch flag is set, and it is
            // told whether the trigger came from a reservation.
            case 19: {
                final RentalInfoViewModel rentalInfoViewModel = (RentalInfoViewModel)this.target;
                final PricePackagesLaunchTrigger pricePackagesLaunchTrigger = (PricePackagesLaunchTrigger)o;
                ParameterChecks.checkNotNullParameter(rentalInfoViewModel, "this$0");
                if (pricePackagesLaunchTrigger.launch) {
                    rentalInfoViewModel.openPackageSelector(pricePackagesLaunchTrigger.fromReservation);
                }
                return;
            }
            // Stops the ride timer, then dismisses the notifier.
            case 20: {
                final RideSessionCoordinator rideSessionCoordinator2 = (RideSessionCoordinator)this.target;
                final Journey journey2 = (Journey)o;
                ParameterChecks.checkNotNullParameter(rideSessionCoordinator2, "this$0");
                rideSessionCoordinator2.timer.stop();
                rideSessionCoordinator2.notifier.dismiss();
                return;
            }
            // Zooms the map to the vehicle when the subscription handle arrives, passing null as
            // the first argument and true as the second.
            case 21: {
                final ZoomMapToNearestVehicleUseCase zoomMapToNearestVehicleUseCase = (ZoomMapToNearestVehicleUseCase)this.target;
                final DisposableHandle disposable4 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(zoomMapToNearestVehicleUseCase, "this$0");
                MapStateHolder.DefaultImpls.zoomToVehicle$default(zoomMapToNearestVehicleUseCase.vehicleLocation, null, true, false, 4, null);
                return;
            }
            // Null bounds are ignored. Otherwise the bounds are combined with the current map
            // padding and pushed as the new route state.
            case 22: {
                final WeShareMapViewModel weShareMapViewModel = (WeShareMapViewModel)this.target;
                final LatLngBounds latLngBounds = (LatLngBounds)o;
                ParameterChecks.checkNotNullParameter(weShareMapViewModel, "this$0");
                if (latLngBounds != null) {
                    final MapBoundsUpdate boundsUpdate = MapBoundsUpdate.of(latLngBounds, weShareMapViewModel.mapPaddingSubject.getValue());
                    weShareMapViewModel.routeStateSubject.setValue(boundsUpdate);
                }
                return;
            }
            case 23: {
                final PaymentStatusViewModel paymentStatusViewModel = (PaymentStatusViewModel)this.target;
                final Journey journey = (Journey)o;
                ParameterChecks.checkNotNullParameter(paymentStatusViewModel, "this$0");
                paymentStatusViewModel.repository.statusSubject.onNext(((Payload.State.Success)null).value);
                return;
            }
            // Reports the failure under the available-vehicles response event.
            case 24: {
                final AvailabilityViewModel availabilityViewModel = (AvailabilityViewModel)this.target;
                final Throwable t2 = (Throwable)o;
                ParameterChecks.checkNotNullParameter(availabilityViewModel, "this$0");
                final ErrorTracker errorTracker = availabilityViewModel.errorTracker;
                final TrackingEvent.AvailableVehiclesResponse instance = TrackingEvent.AvailableVehiclesResponse.INSTANCE;
                ParameterChecks.checkNotNullExpressionValue(t2, "it");
                errorTracker.track(instance, t2);
                return;
            }
            // Marks the flashlight as unavailable when the subscription handle arrives.
            case 25: {
                final FlashLightViewModel flashLightViewModel = (FlashLightViewModel)this.target;
                final DisposableHandle disposable2 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(flashLightViewModel, "this$0");
                flashLightViewModel.flashAvailable.setValue(Boolean.FALSE);
                return;
            }
            // Here the target is the topic name, which is added to the logged failure message.
            case 26: {
                final String s = (String)this.target;
                final Throwable t = (Throwable)o;
                ParameterChecks.checkNotNullParameter(s, "$topic");
                AppLogger2.logger.error(t, "FCM Berlin Topic Unsubscription failed " + s);
                return;
            }
            // Resets the notification view state when the subscription handle arrives.
            case 27: {
                final NotificationModelBuilder notificationModelBuilder = (NotificationModelBuilder)this.target;
                final DisposableHandle disposable = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(notificationModelBuilder, "this$0");
                notificationModelBuilder.stateSubject.onNext(ViewStateHolder.State.Reset.INSTANCE);
                return;
            }
            // Switches the screen to its error layout: loading, content and action views get 8
            // (View.GONE), while the error view and retry button get 0 (View.VISIBLE).
            case 28: {
                final SubscriptionActivity subscriptionActivity = (SubscriptionActivity)this.target;
                final SubscriptionState subscriptionState = (SubscriptionState)o;
                ParameterChecks.checkNotNullParameter(subscriptionActivity, "this$0");
                final SubscriptionBinding binding = subscriptionActivity.binding;
                // The binding is read again before each view. Each read throws through the
                // uninitialized-property helper if the binding was never set, so no view changes
                // until the binding exists.
                if (binding == null) {
                    ParameterChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.loadingView.setVisibility(8);
                final SubscriptionBinding binding2 = subscriptionActivity.binding;
                if (binding2 == null) {
                    ParameterChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.contentView.setVisibility(8);
                final SubscriptionBinding binding3 = subscriptionActivity.binding;
                if (binding3 == null) {
                    ParameterChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.actionButton.setVisibility(8);
                final SubscriptionBinding binding4 = subscriptionActivity.binding;
                if (binding4 == null) {
                    ParameterChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.errorView.setVisibility(0);
                final SubscriptionBinding binding5 = subscriptionActivity.binding;
                if (binding5 == null) {
                    ParameterChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.retryButton.setVisibility(0);
                return;
            }
            // Reached for every accept id that is not listed above; it sets the registration
            // loading flag to true.
            default: {
                final RegistrationViewModel6 registrationViewModel6 = (RegistrationViewModel6)this.target;
                final DisposableHandle disposable9 = (DisposableHandle)o;
                ParameterChecks.checkNotNullParameter(registrationViewModel6, "this$0");
                registrationViewModel6.isLoading.setValue(Boolean.TRUE);
                return;
            }
        }
    }
}
