/*
 * Routes one-argument callbacks to small, separate pieces of app logic, picking the piece by an
 * integer tag fixed at construction. The payload object is cast to whatever type that tag's branch
 * expects. In accept, the branches reset state holders, post loading flags, route errors to
 * screens, or run the end-of-rental cleanup chain. That chain builds another CallbackDispatcher2
 * with tag 5, so one branch feeds another. onResult uses the same tag and payload to pick one of
 * two presenter calls.
 */
package app.core;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.we.weshare.R;
import com.we.weshare.account.data.Business;
import com.we.weshare.co2savings.ui.RentalSummaryViewModel;
import com.we.weshare.http.error.EndRentalRetryException;
import com.we.weshare.http.error.NoNetworkException;
import com.we.weshare.http.error.OutdatedAppException;
import com.we.weshare.http.error.WeShareNetworkException;
import com.we.weshare.rental.map.MainActivityViewModel;
import com.we.weshare.rental.map.WeShareMapViewModel;
import com.we.weshare.subscription.view.SubscriptionActivity;

import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.ui.presenters.LegacyPresenter;
import de.dallavex.auto.ui.presenters.RecignizingPresenter;
import de.p72b.geo.google.DirectionsRoute;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher2 implements Consumer, DataResultCallback {
    /**
     * Fixed at construction. It must match the payload's runtime type for the chosen branch, or
     * that branch's cast fails.
     */
    public final int tag;
    /**
     * The receiver of the callback, whose type depends on tag: a view model, use case, activity,
     * presenter or function.
     */
    public final Object payload;

    // The tag selects which captured callback body runs for the payload.
    @Override
    public void accept(Object o) {
        int n = this.tag;
        switch (n) {
            case 0: {
                // Tags 0 and 2 reset their store to the empty Maybe, dropping any held error or
                // result. The raw Maybe cast lets the shared singleton fit the store's generic
                // type.
                ErrorState store = (ErrorState) this.payload;
                store.value = (Maybe<ErrorInfo>) (Maybe) MaybeEmpty.INSTANCE;
                return;
            }
            case 1: {
                DirectionsModel model = (DirectionsModel) this.payload;
                DirectionsResponse response = (DirectionsResponse) o;
                // A HashSet keeps each target id once, however many routes or steps point to it.
                // For example, steps targeting "a", "a" and "" across two routes give {"a"}.
                HashSet<String> ids = new HashSet<>();
                Iterator<Route> iterator = response.getRoutes().iterator();
                while (iterator.hasNext()) {
                    for (RouteStep step : iterator.next().getSteps()) {
                        // Steps whose target id is null or empty are skipped, since
                        // TextUtils.isEmpty covers both.
                        if (!TextUtils.isEmpty(step.getTarget().getId())) {
                            ids.add(step.getTarget().getId());
                        }
                    }
                }
                ids.size();
                ids.toString();
                // The collected set is passed to routeIds even when it is empty.
                model.routeIds.update(ids);
                return;
            }
            case 2: {
                ResultState store = (ResultState) this.payload;
                store.value = (Maybe<ResultInfo>) (Maybe) MaybeEmpty.INSTANCE;
                return;
            }
            case 3: {
                ((CitySelectionManager) this.payload).stateSubject.onNext(CitySelectionManager.State.Loading.INSTANCE);
                return;
            }
            case 5: {
                ((TripHistoryChecker) this.payload).checkFlag.markHandled();
                return;
            }
            case 6: {
                RentalUseCases useCases = (RentalUseCases) this.payload;
                Vehicle vehicle = useCases.vehicle;
                VehicleFee fee = vehicle.fee;
                // A null fee is treated as type 0, so only a non-null fee of type 3 is tracked and
                // fee.amount is never read from null.
                if ((fee == null ? 0 : fee.type) == 3) {
                    Money amount = fee.amount;
                    double value = amount.value;
                    String currencyIso = amount.currencyIso;
                    // The formatter keeps zero to two fraction digits in the default locale. In a
                    // US locale with "USD", 4.5 formats as "$4.5" and 4.0 as "$4".
                    // Currency.getInstance throws IllegalArgumentException for a code it does not
                    // know.
                    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
                    currencyFormatter.setMinimumFractionDigits(0);
                    currencyFormatter.setMaximumFractionDigits(2);
                    currencyFormatter.setCurrency(Currency.getInstance(currencyIso));
                    String formattedAmount = currencyFormatter.format(value);
                    useCases.tracker.trackFee(useCases.vehicle.id, formattedAmount);
                }
                // The rental state and session are cleared before the trip history check starts,
                // whatever the fee branch did.
                useCases.rentalState.clear();
                useCases.session.reset();
                TripHistoryChecker checker = useCases.tripHistoryChecker;
                Completable completable;
                // The trip history is only fetched while a check is pending.
                if (!checker.checkFlag.isPending()) {
                    completable = EmptyCompletable.INSTANCE;
                } else {
                    Single single = checker.repository.fetch();
                    // Fetch, then flat-map through FunctionDispatcher tag 7, then mark the check
                    // handled through tag 5 of this class. Only the success path reaches tag 5.
                    FunctionDispatcher mapper = new FunctionDispatcher(checker, 7);
                    SingleFlatMap flatMap = new SingleFlatMap<>(single, mapper);
                    CallbackDispatcher2 onSuccess = new CallbackDispatcher2(checker, 5);
                    SingleDoOnSuccess doOnSuccess = new SingleDoOnSuccess<>(flatMap, onSuccess);
                    completable = new CompletableFromSingle<>(doOnSuccess);
                }
                RxSubscribe.subscribeBy(completable, null, EmptyAction.INSTANCE, 1);
                return;
            }
            case 7: {
                ((RegistrationViewModel6) this.payload).loading.post(Boolean.TRUE);
                return;
            }
            case 8: {
                RegistrationCityViewModel viewModel = (RegistrationCityViewModel) this.payload;
                // The incoming value is the loading Boolean itself, copied as-is into the flag.
                Boolean loading = (Boolean) o;
                viewModel.loadingFlag.set(loading);
                return;
            }
            case 9: {
                ((CheckStatusViewModel) this.payload).loading.post(Boolean.TRUE);
                return;
            }
            case 10: {
                ((OpenCarViewModel) this.payload).loading.post(Boolean.FALSE);
                return;
            }
            case 11: {
                EndRentalViewModel viewModel = (EndRentalViewModel) this.payload;
                Throwable error = (Throwable) o;
                // A retry is offered for EndRentalRetryException or for a network exception whose
                // error code is 9999. A network exception with a null or other code, and any other
                // throwable, gets the generic error.
                if (error instanceof EndRentalRetryException) {
                    viewModel.showRetryError(error);
                } else {
                    if (error instanceof WeShareNetworkException) {
                        Integer code = ((WeShareNetworkException) error).errorCode;
                        if (code != null && code.intValue() == 9999) {
                            viewModel.showRetryError(error);
                            return;
                        }
                    }
                    viewModel.showGenericError();
                }
                return;
            }
            case 14: {
                SessionResetHandler handler = (SessionResetHandler) this.payload;
                // The order matters: the logout flag is set first, the package store is emptied
                // and then given a NoPackage state, and only then does the reset callback run.
                handler.logoutFlag.set(true);
                handler.packageStore.reset();
                handler.packageStore.update(new PackageState.NoPackage(false, 1));
                handler.resetCallback.run();
                return;
            }
            case 15: {
                BiometricAuthProvider provider = (BiometricAuthProvider) this.payload;
                Throwable error = (Throwable) o;
                if (error instanceof OutdatedAppException) {
                    // Other throwables are ignored here, and nothing is posted for them.
                    provider.appState.outdatedAppEvent().post(Boolean.TRUE);
                }
                return;
            }
            case 16: {
                ZoomMapToNearestVehicleUseCase useCase = (ZoomMapToNearestVehicleUseCase) this.payload;
                OptionalValue result = (OptionalValue) o;
                // The optional may hold no bounds, and then the map is left where it is.
                LatLngBounds bounds = (LatLngBounds) result.value;
                if (bounds != null) {
                    useCase.mapController.zoomTo(bounds);
                }
                return;
            }
            case 17: {
                MainActivityViewModel viewModel = (MainActivityViewModel) this.payload;
                Journey journey = (Journey) o;
                // The journey's price package is in src/main/java's CallbackDispatcher2 case 17.
                if (journey.hasRentalUpdate()) {
                    // The controller decides between restoring and resetting, and only for a
                    // journey that carries a rental update. A profile refresh is checked on its
                    // own, so a journey can trigger both.
                    if (viewModel.rentalController.shouldRestore(journey)) {
                        viewModel.rentalController.restore();
                    } else {
                        viewModel.rentalController.reset();
                    }
                }
                if (journey.hasProfileUpdate()) {
                    viewModel.profileController.refresh();
                }
                return;
            }
            case 19: {
                ((DepositBalanceViewModel) this.payload).loading.post(Boolean.TRUE);
                return;
            }
            case 20: {
                ListScreenViewModel viewModel = (ListScreenViewModel) this.payload;
                EventTracker tracker = viewModel.eventTracker;
                AnalyticsEvent.ListLoaded event = AnalyticsEvent.ListLoaded.INSTANCE;
                // The event is sent only once.
                if (!tracker.sentEvents.contains(event)) {
                    tracker.sentEvents.add(event);
                    Analytics analytics = tracker.analytics;
                    EventStatus status = EventStatus.Success;
                    Boolean value = Boolean.TRUE;
                    Analytics.DefaultImpls.track$default(analytics, event, null, Maps.mapOf(new Pair<>(status, value)), 2, null);
                }
                return;
            }
            case 21: {
                ((Function1) this.payload).invoke((PermissionRequest) o);
                return;
            }
            case 22: {
                SubscriptionActivity activity = (SubscriptionActivity) this.payload;
                Throwable error = (Throwable) o;
                if (error instanceof NoNetworkException) {
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE. Each branch hides the other
                    // error layout too, so exactly one of the two error layouts shows.
                    activity.binding.contentLayout.setVisibility(8);
                    activity.binding.headerLayout.setVisibility(8);
                    activity.binding.footerLayout.setVisibility(8);
                    activity.binding.genericErrorLayout.setVisibility(8);
                    activity.binding.noInternetLayout.setVisibility(0);
                    TextView title = (TextView) activity.binding.noInternetLayout.findViewById(R.id.noInternetTitle);
                    // Title and button lookups may return null. A missing view is skipped rather
                    // than failing the whole error display.
                    if (title != null) {
                        title.setText(HtmlText.fromHtml(activity.getString(R.string.weshareplus_network_error_title), 0));
                    }
                    Button button = (Button) activity.binding.noInternetLayout.findViewById(R.id.noInternetCTA);
                    if (button != null) {
                        button.setOnClickListener(new ClickDispatcher(activity, 6));
                    }
                } else {
                    activity.binding.contentLayout.setVisibility(8);
                    activity.binding.headerLayout.setVisibility(8);
                    activity.binding.footerLayout.setVisibility(8);
                    activity.binding.noInternetLayout.setVisibility(8);
                    activity.binding.genericErrorLayout.setVisibility(0);
                    TextView title = (TextView) activity.binding.genericErrorLayout.findViewById(R.id.genericErrorTitle);
                    if (title != null) {
                        title.setText(HtmlText.fromHtml(activity.getString(R.string.weshareplus_error_title), 0));
                    }
                    Button button = (Button) activity.binding.genericErrorLayout.findViewById(R.id.genericErrorCTA);
                    if (button != null) {
                        button.setOnClickListener(new ClickDispatcher2(activity, 11));
                    }
                }
                return;
            }
            // Any tag with no case of its own, such as 4, 12, 13 or 18, lands here and expects a
            // LoadingViewModel payload.
            default: {
                ((LoadingViewModel) this.payload).loading.post(Boolean.TRUE);
                return;
            }
        }
    }

    @Override
    public void onResult(Object object) {
        // Any tag other than 0 sends the order response to the legacy presenter and returns. Tag 0
        // falls out of the switch to the call below with a collection.
        switch (this.tag) {
            default: {
                LegacyPresenter.sendCheckStatus((LegacyPresenter)this.payload, (GetOrderResponse)object);
                return;
            }
            case 0: 
        }
        RecignizingPresenter.dispatchInitSdkUiNorrilinDocInstances((RecignizingPresenter)this.payload, (Collection)object);
    }

    /**
     * The payload comes first and the tag second, the reverse of the field order.
     */
    public CallbackDispatcher2(Object object, int n) {
        this.tag = n;
        this.payload = object;
    }
}
