/*
 * One Function whose apply runs one of many small mapping steps, chosen by caseId. Each step casts
 * target to the owner it needs (a listener, repository, view model or service) and casts the
 * argument to that step's input. Callers must pair a target of the matching type with the caseId,
 * or the casts fail with ClassCastException. Most steps return a value or a reactive source built
 * from the owner's collaborators, and several build further CaseFunction, CaseAction or callback
 * objects to continue a chain, as case 14 does with case 15. Any throwable raised in apply is
 * rethrown unchanged through sneakyThrow.
 */
package app.core;

import com.we.weshare.ApplicationObserver;
import com.we.weshare.account.data.Profile;
import com.we.weshare.account.data.ProfileStatus;
import com.we.weshare.account.data.RegistrationStepStatus;
import com.we.weshare.account.data.RegistrationSteps;
import com.we.weshare.account.data.User;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.account.data.UserDetails;
import com.we.weshare.account.domain.subscription.dto.SubscriptionPricingResponse;
import com.we.weshare.help.data.dto.HelpConfigResponse;
import com.we.weshare.http.dto.AmountWithCurrencyResponse;
import com.we.weshare.http.error.NoNetworkException;
import com.we.weshare.http.error.PromotionException;
import com.we.weshare.http.rental.dto.VehicleResponse;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class CaseFunction implements Function {
  /**
   * Ids with no case of their own, such as 6, 9, negative ids and any id above 24, all run the
   * default branch.
   */
  public final int caseId;

  public CaseFunction(Object obj, int caseId) {
    this.caseId = caseId;
    target = obj;
  }

  /**
   * Usually the owning object; in case 15 it is the captured zone list, in case 20 the captured
   * throwable and in case 23 the id string to match.
   */
  public final Object target;

  @Override
  public final Object apply(Object it) {
    try {
      switch (caseId) {
        case 0: {
          ErrorListener listener = (ErrorListener) this.target;
          Throwable e1 = (Throwable) it;
          // Errors and other non-Exception throwables are wrapped in a RuntimeException, so the
          // emitter receives an Exception in each case.
          Exception e = e1 instanceof Exception ? (Exception) e1 : new RuntimeException(e1);
          listener.emitter.onError(e);
          return NoValue.INSTANCE;
        }
        case 1: {
          ResultState state = (ResultState) this.target;
          StateEvent event = (StateEvent) it;
          // andThen chains the CaseAction with id 2 after the load, so it runs only once the load
          // has completed.
          return state.repository.load(event).andThen(new CaseAction(state, event, 2));
        }
        case 2: {
          ApplicationObserver observer = (ApplicationObserver) this.target;
          User user = (User) it;
          Intrinsics.checkNotNullParameter(observer, "this$0");
          Intrinsics.checkNotNullParameter(user, "it");
          // The new user is stored before the restart, and stop is called before start so that any
          // earlier run is ended first.
          observer.user = user;
          observer.journeyFetchingService.stop();
          return observer.journeyFetchingService.start();
        }
        case 3: {
          SubscriptionRepository2 repository = (SubscriptionRepository2) this.target;
          SubscriptionPricingResponse pricing = (SubscriptionPricingResponse) it;
          Intrinsics.checkNotNullParameter(repository, "this$0");
          Intrinsics.checkNotNullParameter(pricing, "pricing");
          return repository.cache.map(pricing);
        }
        case 4: {
          RegistrationController controller = (RegistrationController) this.target;
          RegistrationSteps registrationSteps = (RegistrationSteps) it;
          Intrinsics.checkNotNullParameter(controller, "this$0");
          Intrinsics.checkNotNullParameter(registrationSteps, "it");
          // All three steps share one enum switch map
          int[] switchMap = RegistrationController.WhenMappings.$SwitchMap$com$we$weshare$account$data$RegistrationStepStatus;
          NavigationState navigationState;
          // Identity verification decides first: switch values 1, 2 and 3 give Idle, Close and
          // Done. Any other value falls through to document upload, where only 3 gives Done, and
          // then to payment verification, where 1 or 3 give Open and 4 gives Back.
          switch (switchMap[registrationSteps.identityVerification.ordinal()]) {
            case 1:
              navigationState = NavigationState.NavigationIdle.instance;
              break;
            case 2:
              navigationState = NavigationState.NavigationClose.instance;
              break;
            case 3:
              navigationState = NavigationState.NavigationDone.instance;
              break;
            default:
              switch (switchMap[registrationSteps.documentUpload.ordinal()]) {
                case 3:
                  navigationState = NavigationState.NavigationDone.instance;
                  break;
                default:
                  switch (switchMap[registrationSteps.paymentVerification.ordinal()]) {
                    case 1:
                    case 3:
                      navigationState = NavigationState.NavigationOpen.instance;
                      break;
                    case 4:
                      navigationState = NavigationState.NavigationBack.instance;
                      break;
                    default: {
                      RegistrationStepStatus identityStatus = registrationSteps.identityVerification;
                      RegistrationStepStatus inProgress = RegistrationStepStatus.IN_PROGRESS;
                      // If none of the three switches decided, an identity or document step that
                      // is still IN_PROGRESS sends the user Back.
                      if (identityStatus == inProgress || registrationSteps.documentUpload == inProgress) {
                        navigationState = NavigationState.NavigationBack.instance;
                      } else {
                        // profileStatus stays null when the account status or its personal profile
                        // is missing, and null never equals INCOMPLETE, so that path ends in Done.
                        Object profileStatus = null;
                        UserAccountStatus userAccountStatus = (UserAccountStatus) controller.accountService.getUserAccountStatus().getValue();
                        if (userAccountStatus != null) {
                          Profile personal = userAccountStatus.getPersonal();
                          if (personal != null) {
                            profileStatus = personal.getStatus();
                          }
                        }

                        // Back is chosen only for an INCOMPLETE profile whose three steps all
                        // succeeded; every other combination that reaches this point gives Done.
                        if (profileStatus == ProfileStatus.INCOMPLETE && registrationSteps.paymentVerification == RegistrationStepStatus.SUCCESS && registrationSteps.documentUpload == RegistrationStepStatus.SUCCESS && registrationSteps.identityVerification == RegistrationStepStatus.SUCCESS) {
                          navigationState = NavigationState.NavigationBack.instance;
                        } else {
                          navigationState = NavigationState.NavigationDone.instance;
                        }
                      }
                    }
                  }
                  break;
              }
              break;
          }
          return navigationState;
        }
        case 5: {
          RegistrationDependencies dependencies = (RegistrationDependencies) this.target;
          User user = (User) it;
          Intrinsics.checkNotNullParameter(dependencies, "this$0");
          Intrinsics.checkNotNullParameter(user, "it");
          // The user is only null-checked; the returned completable wraps the CaseRunnable with id
          // 3 on dependencies.
          CaseRunnable action = new CaseRunnable(dependencies, 3);
          return new ActionCompletable(action);
        }
        case 7: {
          HelpRepository repository = (HelpRepository) this.target;
          HelpConfigResponse helpConfigResponse = (HelpConfigResponse) it;
          Intrinsics.checkNotNullParameter(repository, "this$0");
          Intrinsics.checkNotNullParameter(helpConfigResponse, "helpConfigResponse");
          HelpConfig config = repository.configMapper.map(helpConfigResponse);
          // The mapped config is cached even when it is null; a null result then raises an
          // uninitialized-property exception for helpConfig instead of being returned.
          repository.cachedConfig = config;
          if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("helpConfig");
            throw null;
          }

          return config;
        }
        case 8: {
          AssetsRepositoryImpl repository = (AssetsRepositoryImpl) this.target;
          List vehicles = (List) it;
          Intrinsics.checkNotNullParameter(repository, "this$0");
          Intrinsics.checkNotNullParameter(vehicles, "vehicles");
          Iterable vehicleList = vehicles;
          int capacity = IterableUtils.collectionSizeOrDefault(vehicles, 10);
          ArrayList mapped = new ArrayList(capacity);
          Iterator iterator = vehicleList.iterator();

          while (iterator.hasNext()) {
            VehicleResponse response = (VehicleResponse) iterator.next();
            // The mapper is fetched from its provider once per element; the output keeps the input
            // order, and an empty list gives an empty list.
            mapped.add(repository.mapper.get().map(response));
          }

          return mapped;
        }
        case 10: {
          PromotionRepository repository = (PromotionRepository) this.target;
          AmountWithCurrencyResponse amount = (AmountWithCurrencyResponse) it;
          Intrinsics.checkNotNullParameter(repository, "this$0");
          Intrinsics.checkNotNullParameter(amount, "amount");
          // Only the mapper's presence is checked; Money is built directly from the response's
          // amount and currency.
          Objects.requireNonNull(repository.dataMapper);
          return new Money(amount.getAmount(), amount.getCurrency());
        }
        case 11: {
          PromotionManagerImpl manager = (PromotionManagerImpl) this.target;
          Throwable error = (Throwable) it;
          Intrinsics.checkNotNullParameter(manager, "this$0");
          Intrinsics.checkNotNullParameter(error, "it");
          if (error instanceof PromotionException) {
            manager.promotionRepository.invalidate();
            return CreditState.Idle.INSTANCE;
          }
          throw error;
        }
        case 12: {
          RegistrationCityViewModel viewModel = (RegistrationCityViewModel) this.target;
          String emailAddress = (String) it;
          Intrinsics.checkNotNullParameter(viewModel, "this$0");
          Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
          // The email is saved on the view model; the returned single runs doesUserExist and
          // passes its result through CallbackDispatcher2 with id 8.
          viewModel.email = emailAddress;
          AppLogger2.Forest.debug("got following email=" + emailAddress);
          Single userExists = viewModel.registrationRepository.doesUserExist();
          CallbackDispatcher2 callback = new CallbackDispatcher2(viewModel, 8);
          Objects.requireNonNull(userExists);
          return new CallbackSingle(userExists, callback);
        }
        case 13: {
          RepairChargingController$Events events = (RepairChargingController$Events) this.target;
          Journey journey = (Journey) it;
          Intrinsics.checkNotNullParameter(events, "this$0");
          Intrinsics.checkNotNullParameter(journey, "it");
          PreferenceStore2 store = events.formatter;
          String journeyId = journey.id;
          String empty = "";
          Single result;
          // A null journey id falls back to the empty key, so all journeys without an id share one
          // counter. With index 3, a count of 2 activates the flashlights and raises the count to
          // 3; the next call sees 3, which is not below 3, and reports LimitReached.
          if (store.getCount(journeyId == null ? "" : journeyId) < events.index) {
            String currentId = journey.id;
            store.increment(currentId != null ? currentId : empty);
            // Completion becomes Activated, and networkErrorMapper turns a failure into a result
            // value instead of an error.
            result = events.rentalApiWrapper.activateFlashlights().toSingleDefault(NetworkErrorResult.Activated.INSTANCE).onErrorReturn(ResultMapper4.networkErrorMapper);
          } else {
            String currentId = journey.id;
            store.onLimitReached(currentId != null ? currentId : empty);
            NetworkErrorResult.LimitReached limitReached = NetworkErrorResult.LimitReached.INSTANCE;
            result = new SingleJust(limitReached);
          }

          return result;
        }
        case 14: {
          VehicleSearchContext context = (VehicleSearchContext) this.target;
          List specialZones = (List) it;
          Intrinsics.checkNotNullParameter(context, "this$0");
          Intrinsics.checkNotNullParameter(specialZones, "specialZones");
          // The RENTAL comparer drops repeated rentals, and each remaining one is paired through
          // case 15 with the specialZones list captured here.
          Observable rentals = context.vehicleRentalRepository.observeRental().distinctUntilChanged(DistinctComparers.RENTAL);
          CaseFunction pairWithZones = new CaseFunction(specialZones, 15);
          return rentals.map(pairWithZones);
        }
        case 15: {
          List specialZones = (List) this.target;
          Rental rental = (Rental) it;
          Intrinsics.checkNotNullParameter(specialZones, "$specialZones");
          Intrinsics.checkNotNullParameter(rental, "rental");
          // The rental goes first in the pair and the zone list second.
          return new Pair(rental, specialZones);
        }
        case 16: {
          RentalGuard guard = (RentalGuard) this.target;
          Rental rental = (Rental) it;
          Intrinsics.checkNotNullParameter(guard, "this$0");
          Intrinsics.checkNotNullParameter(rental, "it");
          // Booked and Finished rentals count as no rental, and a Started rental passes only if it
          // is also Active; any other rental is returned as it is.
          if (rental instanceof Rental.Booked || rental instanceof Rental.Finished) {
            throw new RentalGuard.NoRentalException();
          }
          if (rental instanceof Rental.Started && !(rental instanceof Rental.Active)) {
            throw new RentalGuard.RentalNotActiveException();
          }
          return rental;
        }
        case 17: {
          PredicateFunctions functions = (PredicateFunctions) this.target;
          Rental rental = (Rental) it;
          Intrinsics.checkNotNullParameter(functions, "this$0");
          Intrinsics.checkNotNullParameter(rental, "it");
          // The incoming rental is only null-checked; the result comes from a new current-rental
          // lookup passed through RentalLambdas.MAPPER.
          Single currentRental = functions.rentalRepository.getCurrentRental();
          RentalLambdas mapper = RentalLambdas.MAPPER;
          Objects.requireNonNull(currentRental);
          return new DerivedSingle(currentRental, mapper);
        }
        case 18: {
          SdkGatePresenter presenter = (SdkGatePresenter) this.target;
          String value = (String) it;
          Intrinsics.checkNotNullParameter(presenter, "this$0");
          Intrinsics.checkNotNullParameter(value, "it");
          return presenter.validator.validate(value);
        }
        case 19: {
          MapDependencies dependencies = (MapDependencies) this.target;
          Pair origin = (Pair) it;
          Intrinsics.checkNotNullParameter(dependencies, "this$0");
          Intrinsics.checkNotNullParameter(origin, "$dstr$state$cities");
          // The pair holds the map state first and the city list second, and the state's value
          // must be a Viewport.
          StateWrapper state = (StateWrapper) origin.first;
          List cities = (List) origin.second;
          Viewport viewport = (Viewport) state.value;
          ClosestCityFinder closestCityFinder = dependencies.mapUtility;
          Intrinsics.checkNotNullExpressionValue(cities, "cities");
          City city = closestCityFinder.find(viewport, cities);
          return new Some(city);
        }
        case 20: {
          Throwable throwable = (Throwable) this.target;
          City city = (City) it;
          Intrinsics.checkNotNullParameter(throwable, "$throwable");
          Intrinsics.checkNotNullParameter(city, "it");
          GeoPoint midpoint = city.midpoint;
          // The camera moves to the city's midpoint, and the flag is true only when the captured
          // throwable is an AppException.
          boolean isAppException = throwable instanceof AppException;
          return new MapCameraState.MoveTo(midpoint, isAppException, null, 0.0f, 12);
        }
        case 21: {
          CityStatusService service = (CityStatusService) this.target;
          ComponentList componentList = (ComponentList) it;
          Intrinsics.checkNotNullParameter(service, "this$0");
          Intrinsics.checkNotNullParameter(componentList, "it");
          // Looks for a toggle component whose status is not 1
          boolean found = true;
          Iterator<Component> iterator = componentList.components.iterator();
          Component component;
          // The loop stops either at a ToggleComponent whose status is not 1, leaving found true,
          // or at the end of the list, setting found false; an empty list gives false.
          do {
            if (!iterator.hasNext()) {
              found = false;
              break;
            }
            component = iterator.next();
          } while (!(component instanceof ToggleComponent) || component.getStatus() == 1);

          Observable result;
          if (found) {
            // Any such toggle yields a single Fallback result, and the location, account and
            // status sources are never subscribed.
            result = Observable.just(CityStatusService.Result.Fallback.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(result, "{\n                    Ob\u2026Fackup)\n                }");
          } else {
            Observable cityId = service.locationRepository.observeLocation().map(ResultMapper4.toCityId).distinctUntilChanged();
            Intrinsics.checkNotNullExpressionValue(cityId, "cityId");
            Observable accountStatus = service.accountService.getUserAccountStatus().distinctUntilChanged();
            Intrinsics.checkNotNullExpressionValue(accountStatus, "accountService.userAccou\u2026us.distinctUntilChanged()");
            Observable status = service.statusRepository.getStatus().toObservable();
            Intrinsics.checkNotNullExpressionValue(status, "statusRepository.getStatus().toObservable()");
            // combineLatest emits once each of the three sources has emitted, then again on each
            // change; each triple is resolved by CaseSingleMapper with id 19, and repeated results
            // are dropped.
            Observable combined = Observable.combineLatest(cityId, accountStatus, status, TripleCombiner.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(combined, "Observable.combineLatest\u2026 -> Triple(t1, t2, t3) })");
            result = combined.flatMapSingle(new CaseSingleMapper(service, 19)).distinctUntilChanged();
            Intrinsics.checkNotNullExpressionValue(result, "Observables.combineLates\u2026  .distinctUntilChanged()");
          }
          return result;
        }
        case 22: {
          CitySelector selector = (CitySelector) this.target;
          City city = (City) it;
          Intrinsics.checkNotNullParameter(selector, "this$0");
          Intrinsics.checkNotNullParameter(city, "it");
          selector.cityService.select(city);
          // Selecting the city is the side effect; the returned unit only marks that it happened.
          return UnitValue.INSTANCE;
        }
        case 23: {
          String id = (String) this.target;
          Iterable cities = (List) it;
          Intrinsics.checkNotNullParameter(cities, "it");
          Iterator iterator = cities.iterator();

          // Returns the first city whose id equals the captured id under a null-safe comparison;
          // an empty list or a list with no match throws NoSuchElementException.
          while (iterator.hasNext()) {
            City city = (City) iterator.next();
            if (Intrinsics.areEqual(city.id, id)) {
              return city;
            }
          }

          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        case 24: {
          AvailableVehiclesLoader loader = (AvailableVehiclesLoader) this.target;
          City city = (City) it;
          Intrinsics.checkNotNullParameter(loader, "this$0");
          Intrinsics.checkNotNullParameter(city, "city");
          Single availableVehicles = loader.vehicleApi.getAvailableVehicles(city.id);
          // The request result goes through the side effect of CaseConsumer with id 3, which also
          // holds the city, then through ActionHandler3 with id 24, then through
          // CallbackDispatcher2 with id 20.
          CaseConsumer consumer = new CaseConsumer(city, loader, 3);
          Objects.requireNonNull(availableVehicles);
          SideEffectSingle withSideEffect = new SideEffectSingle(availableVehicles, consumer);
          ActionHandler3 handler = new ActionHandler3(loader, 24);
          TransformedSingle transformed = new TransformedSingle(withSideEffect, handler);
          CallbackDispatcher2 callback = new CallbackDispatcher2(loader, 20);
          return new CallbackSingle(transformed, callback);
        }
        default: {
          FirstJourneyLoader loader = (FirstJourneyLoader) this.target;
          Throwable err = (Throwable) it;
          Intrinsics.checkNotNullParameter(loader, "this$0");
          Intrinsics.checkNotNullParameter(err, "t");
          Completable completable;
          // A lost network publishes NoNetwork and then waits for the first connectivity emission,
          // which ActionHandler3 with id 17 handles; any other error is logged and returned as a
          // failed completable.
          if (err instanceof NoNetworkException || err instanceof UnknownHostException) {
            loader.statusSubject.onNext(State.Status.NoNetwork.INSTANCE);
            Single connectivity = loader.networkService.observeConnectivity().firstOrError();
            ActionHandler3 handler = new ActionHandler3(loader, 17);
            Objects.requireNonNull(connectivity);
            completable = new SingleFlatMapCompletable(connectivity, handler);
          } else {
            AppLogger2.Forest.error("Error when fetching first journey " + err);
            completable = new CompletableError(err);
          }

          return completable;
        }
      }
    } catch (Throwable thrown) {
      // Throwables from any branch, including the one rethrown in case 11, leave unchanged and
      // need no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without having to declare it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no check is made and the original throwable is
    // thrown; the return type only lets callers write throw.
    throw (T) thrown;
  }
}
