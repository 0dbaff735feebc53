/*
 * Combines many unrelated callback interfaces in one class that has only two final fields. The
 * type code given at construction picks the branch in methods that serve several callbacks:
 * accept, h, onComplete, onFailure, test and then. Single-purpose methods ignore it. Each method
 * casts target to the class its callback needs, so a type and target that do not match throw
 * ClassCastException when the callback fires. No state is kept here; every effect lands on the
 * target or on objects reached through it.
 */
package app.core;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;

import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.giftcard.GiftCardView;
import com.adyen.checkout.giftcard.ui.GiftCardNumberInput;
import com.adyen.checkout.sepa.SepaView;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.listeners.IWebViewClientStateListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.we.weshare.R;
import com.we.weshare.damage.area.SelectAreaActivity;
import com.we.weshare.priceestimator.AddressSelectionFragment;
import com.we.weshare.registration.address.EnterGoogleAddressActivity;
import com.we.weshare.rental.map.MainActivity;
import com.we.weshare.rental.map.WeShareMapFragment;
import com.we.weshare.rental.map.WeShareMapViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ListenerAdapter2 implements ProviderReadyHandler, SyncGuard.Section, AdyenTextInputEditText.b, AdyenSwipeToRevealLayout.b, IWebViewClientStateListener, FailureEvents.Listener, Listener2, Continuation2, SuccessListener, ValueSource.Listener, ComponentEventListener, Filters.Condition, CompletionListener, EmitterSubscriber, Consumer2, ClusterManager.OnClusterItemClickListener, MarkerClickHandler, com.google.android.material.tabs.c.b {
    // Selects which callback behaviour this shared instance performs.
    public final int type;
    /**
     * Its class must match both the interface method that is invoked and the branch that type
     * selects, because every use casts it without checking.
     */
    public final Object target;

    /**
     * The argument order is target first, then type code.
     */
    public ListenerAdapter2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void register(StringListener stringListener) {
        ListenerProxy listenerProxy = (ListenerProxy) this.target;
        // Locking on the proxy keeps the check of the source and the registration together. While
        // the source is still an InactiveListenerSource, the listener is also kept in
        // pendingListeners, and it is registered with the current source in every case.
        synchronized (listenerProxy) {
            if (listenerProxy.source instanceof InactiveListenerSource) {
                listenerProxy.pendingListeners.add(stringListener);
            }
            listenerProxy.source.register(stringListener);
        }
    }

    @Override
    public void accept(Object obj) {
        WeLocation location;
        int i = this.type;
        boolean z = true;
        Bundle bundle = null;
        // Type 21 handles a Boolean result, types 22 and 23 handle address-search activity
        // outcomes, and any other type handles a MainActivity outcome carrying extras.
        switch (i) {
            case 21:
                SelectAreaActivity selectAreaActivity = (SelectAreaActivity) this.target;
                boolean granted = ((Boolean) obj).booleanValue();
                int unsetValue = SelectAreaActivity.UNSET_VALUE;
                NullChecks.checkParameter(selectAreaActivity, "this$0");
                // Only a true result launches the camera. False is dropped without any feedback.
                if (granted) {
                    selectAreaActivity.launchCamera2();
                    return;
                }
                return;
            case 22:
                AddressSelectionFragment addressSelectionFragment = (AddressSelectionFragment) this.target;
                ActivityOutcome addressOutcome = (ActivityOutcome) obj;
                int fragmentFlags = AddressSelectionFragment.DEFAULT_FLAGS;
                NullChecks.checkParameter(addressSelectionFragment, "this$0");
                int addressResultCode = addressOutcome.resultCode;
                // A result code of -1 (Activity.RESULT_OK) goes on to read the place, code 2 posts
                // a generic error event, and any other code, such as a cancel, is ignored.
                if (addressResultCode != -1) {
                    if (addressResultCode != 2) {
                        return;
                    }
                    addressSelectionFragment.getViewModel().events.post(new StopoverViewModel.StopoverEvent.ShowError(new TextResource.FormattedResource(R.string.error_message, ListFactory.toList(new Object[0]))));
                    return;
                }
                Intent intent = addressOutcome.data;
                if (intent == null) {
                    return;
                }
                Place placeFromIntent = Autocomplete.getPlaceFromIntent(intent);
                NullChecks.checkValue(placeFromIntent, "getPlaceFromIntent(data)");
                String address = placeFromIntent.getAddress();
                // Missing data, a missing address or missing coordinates each end silently. The
                // view model and then the fragment are told only when both the address and the
                // location exist.
                if (address == null) {
                    return;
                }
                LatLng latLng = placeFromIntent.getLatLng();
                if (latLng != null) {
                    location = RadixChecker.toWeLocation(latLng);
                } else {
                    location = null;
                }
                if (location != null) {
                    addressSelectionFragment.getViewModel().onLocationSelected(address, location);
                    addressSelectionFragment.onAddressSelected(address, location);
                    return;
                }
                return;
            case 23:
                EnterGoogleAddressActivity enterGoogleAddressActivity = (EnterGoogleAddressActivity) this.target;
                ActivityOutcome searchOutcome = (ActivityOutcome) obj;
                int activityFlags = EnterGoogleAddressActivity.DEFAULT_FLAGS;
                NullChecks.checkParameter(enterGoogleAddressActivity, "this$0");
                int searchResultCode = searchOutcome.resultCode;
                // Code 0 (cancel) does nothing. Code -1 with data tries to read the place. Code -1
                // without data, or any other code, falls through to the logged error, so code 2
                // logs "code:2" and shows the error message.
                if (searchResultCode != 0) {
                    if (searchResultCode == -1) {
                        Intent resultIntent = searchOutcome.data;
                        if (resultIntent != null) {
                            try {
                                Place selectedPlace = Autocomplete.getPlaceFromIntent(resultIntent);
                                NullChecks.checkValue(selectedPlace, "getPlaceFromIntent(intent)");
                                AddressEntryViewModel addressViewModel = enterGoogleAddressActivity.getViewModel();
                                UserAddress2 userAddress2 = ((PlaceToAddressMapper) enterGoogleAddressActivity.placeMapper.getValue()).map(selectedPlace);
                                Objects.requireNonNull(addressViewModel);
                                // The suggestion tap is tracked before the AddressSelected event
                                // is posted, so analytics record the tap even if handling the
                                // event fails.
                                TrackingService.DefaultImpls.track$default(addressViewModel.trackingService, AnalyticsEvents.SuggestTap.INSTANCE, AnalyticsKeys.Address2.INSTANCE, null, 4, null);
                                addressViewModel.events.post(new AddressEntryViewModel.Event.AddressSelected(userAddress2));
                                return;
                            } catch (IllegalArgumentException e) {
                                LogTree logTree = AppLogger2.log;
                                logTree.logException(e, "Error getting place from google place search result intent", new Object[0]);
                                ((SnackBarHost) enterGoogleAddressActivity.notifier.getValue()).showMessageResource(R.string.error_message);
                                return;
                            }
                        }
                    }
                    AppLogger2.log.logError(Strings.concat("Error getting place from google search. code:", searchResultCode), new Object[0]);
                    ((SnackBarHost) enterGoogleAddressActivity.notifier.getValue()).showMessageResource(R.string.error_message);
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityOutcome mainOutcome = (ActivityOutcome) obj;
                MainActivity.IntentFactory intentFactory = MainActivity.INSTANCE;
                NullChecks.checkParameter(mainActivity, "this$0");
                // Only an OK result that carries extras changes anything. Every other outcome
                // returns without touching the price estimator.
                if (mainOutcome.resultCode == -1) {
                    Intent extrasIntent = mainOutcome.data;
                    if (extrasIntent != null) {
                        bundle = extrasIntent.getExtras();
                    }
                    if (bundle != null) {
                        String string = bundle.getString("KEY_PREVIOUSLY_SELECTED_ADDRESS");
                        // A missing address is treated as empty, which leads to clearSearch below.
                        if (string == null) {
                            string = "";
                        }
                        WeLocation weLocation = (WeLocation) bundle.getParcelable("KEY_PREVIOUSLY_SELECTED_LOCATION");
                        PriceEstimatorViewModel priceEstimatorViewModel = mainActivity.getMainViewModel().getPriceEstimationUiModel();
                        Objects.requireNonNull(priceEstimatorViewModel);
                        // The location is stored even when the address is empty, so clearSearch
                        // runs with whatever location the extras held, possibly null.
                        priceEstimatorViewModel.job = weLocation;
                        // z starts true and is cleared only for an empty string. For example,
                        // "Main St" posts the raw text and the search icon, while "" clears the
                        // search.
                        if (string.length() <= 0) {
                            z = false;
                        }
                        if (z) {
                            priceEstimatorViewModel.priceCheckState.post(new TextResource.Raw(string));
                            priceEstimatorViewModel.iconState.post(new DrawableProvider.DrawableResource(R.drawable.ic_search));
                            return;
                        }
                        priceEstimatorViewModel.clearSearch();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onEvent(ComponentEvent componentEvent) {
        Objects.requireNonNull(((EventRelay) this.target).delegate);
    }

    @Override
    public void subscribe(CompletionEmitter emitter) {
        SubscriptionTutorial subscriptionTutorial = (SubscriptionTutorial) this.target;
        NullChecks.checkParameter(subscriptionTutorial, "this$0");
        // The preference is written before complete() is called, so anything chained after
        // completion already sees the flag as set.
        subscriptionTutorial.preferenceService.putBoolean("subscription_tutorial_shown5", true, "subscription_preferences");
        ((CompletionSource.Emitter) emitter).complete();
    }

    @Override
    public void onProviderReady(ValueProvider valueProvider) {
        ProviderHolder providerHolder = (ProviderHolder) this.target;
        Objects.requireNonNull(providerHolder);
        // The value is fetched once, when the provider signals it is ready, and cached on the
        // holder.
        providerHolder.value = valueProvider.get();
    }

    @Override
    public void h(Editable editable) {
        // Type 2 routes to AddressFormInput, type 4 to the gift card view, and any other type to
        // SepaView.
        int i = this.type;
        if (i != 2) {
            if (i == 4) {
                GiftCardView giftCardView = (GiftCardView) this.target;
                int viewFlags = GiftCardView.e;
                NullChecks.checkParameter(giftCardView, "this$0");
                NullChecks.checkParameter(editable, "it");
                GiftCardInputState inputState = giftCardView.d;
                String rawValue = ((GiftCardNumberInput) giftCardView.c.b).getRawValue();
                Objects.requireNonNull(inputState);
                NullChecks.checkParameter(rawValue, "<set-?>");
                // The raw value from the number input, not the editable text, is stored in the
                // state before i() runs and the input layout's error is cleared.
                inputState.cardNumber = rawValue;
                giftCardView.i();
                ((TextInputLayout) giftCardView.c.d).setError(null);
                return;
            }
            SepaView sepaView = (SepaView) this.target;
            // The raw value is copied into c before c is passed to updateInput, so the component
            // receives the current text. The error on e is cleared afterwards.
            sepaView.c.b = sepaView.g.getRawValue();
            ((SepaInputComponent) sepaView.getComponent()).updateInput(sepaView.c);
            sepaView.e.setError(null);
            return;
        }
        AddressFormInput.a((AddressFormInput) this.target, editable);
    }

    public void d() {
        AppboyInAppMessageManager.b((AppboyInAppMessageManager) this.target);
    }

    @Override
    public boolean onClusterItemClick(ClusterItem clusterItem) {
        WeShareMapFragment weShareMapFragment = (WeShareMapFragment) this.target;
        MapMarker marker = (MapMarker) clusterItem;
        int mapFlags = WeShareMapFragment.DEFAULT_FLAGS;
        NullChecks.checkParameter(weShareMapFragment, "this$0");
        WeShareMapViewModel viewModel = weShareMapFragment.getViewModel();
        NullChecks.checkValue(marker, "marker");
        Objects.requireNonNull(viewModel);
        // Auto-centering is switched off for every marker kind before branching. The method
        // returns true even for an unrecognised marker, so the click is always treated as handled.
        viewModel.mapService.setCentered(false);
        if (marker instanceof MapMarker.Vehicle) {
            VehicleInfo vehicleInfo = ((MapMarker.Vehicle) marker).vehicle;
            VehicleReward reward = vehicleInfo.reward;
            Map map = null;
            // A vehicle without a reward is tracked with an empty parameter map instead of null.
            if (reward != null) {
                map = ResultUtils.mapOf(new KeyValue<>(AnalyticsParam.VehicleRewardType, RewardTypes.toAnalyticsValue(reward.type)));
            }
            if (map == null) {
                map = EmptyEntries.INSTANCE;
            }
            viewModel.trackingService.track(AnalyticsEvents.PinVehicleTap.INSTANCE, AnalyticsKeys.Map2.INSTANCE, map);
            // Selecting a vehicle clears the selected charging station, and selecting a station
            // clears the vehicle, so at most one of them stays selected.
            viewModel.selectChargingStationUseCase.selectedStation.update(null);
            MapStateHolder.DefaultImpls.selectVehicle$default(viewModel.vehicleService, vehicleInfo, true, false, 4, null);
        } else if (marker instanceof MapMarker.City) {
            CityInfo cityInfo = ((MapMarker.City) marker).city;
            viewModel.mapStateSubject.post(new MapCameraState.MoveTo(cityInfo.midpoint, false, null, 0.0f, 14));
            viewModel.cityService.select(cityInfo);
        } else if (marker instanceof MapMarker.ChargingStation) {
            ChargingStationInfo stationInfo = ((MapMarker.ChargingStation) marker).station;
            TrackingService.DefaultImpls.track$default(viewModel.trackingService, AnalyticsEvents.PinChargingStationTap.INSTANCE, AnalyticsKeys.Map2.INSTANCE, null, 4, null);
            MapStateHolder.DefaultImpls.selectVehicle$default(viewModel.vehicleService, null, true, false, 4, null);
            viewModel.selectChargingStationUseCase.selectedStation.update(stationInfo);
        }
        return true;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Type 18 only signals completion to the callback. Any other type treats target as a
        // NotificationTokenRegistrar: a failed task logs a warning, and a successful one passes
        // its result, cast to String, to onMessage.
        switch (this.type) {
            case 18:
                ActionHandler.Callback callback = (ActionHandler.Callback) this.target;
                int handlerFlags = ActionHandlers.DEFAULT_FLAGS;
                callback.onDone();
                return;
            default:
                NotificationTokenRegistrar notificationTokenRegistrar = (NotificationTokenRegistrar) this.target;
                NullChecks.checkParameter(notificationTokenRegistrar, "this$0");
                NullChecks.checkParameter(task, "task");
                if (!task.isSuccessful()) {
                    AppLogger2.log.logWarning(task.getException(), "FCM token update failed ", new Object[0]);
                    return;
                } else {
                    Object result = task.getResult();
                    NullChecks.checkValue(result, "task.result");
                    notificationTokenRegistrar.onMessage((String) result);
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        int i = this.type;
        // Type 0 and type 19 delegate to their targets. Every other type fails the emitter, and if
        // tryFail reports that the emitter cannot take the error, it goes to RxErrors.onError so
        // it is not lost.
        if (i == 0) {
            bo.app.h4.a((bo.app.p1) this.target, exc);
        } else if (i != 19) {
            CompletionEmitter emitter = (CompletionEmitter) this.target;
            NullChecks.checkParameter(emitter, "$emitter");
            NullChecks.checkParameter(exc, "err");
            if (!((CompletionSource.Emitter) emitter).tryFail(exc)) {
                RxErrors.onError(exc);
            }
        } else {
            RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        LocationTracker locationTracker = (LocationTracker) this.target;
        Location location = (Location) obj;
        NullChecks.checkParameter(locationTracker, "this$0");
        if (location != null) {
            locationTracker.locationSubject.onNext(location);
            locationTracker.lastReportedLocation = location;
        }
    }

    @Override
    public boolean test(Object obj) {
        boolean z = false;
        // Type 11 judges whether the cached campaign fetch is still fresh. Any other type filters
        // a campaign by its active time window.
        switch (this.type) {
            case 11:
                AppComponents appComponents = (AppComponents) this.target;
                CampaignFetchResponse response = (CampaignFetchResponse) obj;
                Objects.requireNonNull(appComponents);
                long expiry = response.getCacheExpiry();
                long now = appComponents.preferences.now();
                File file = new File(appComponents.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
                // A non-zero expiry decides on its own: fresh while now < expiry. With expiry 0
                // and no cache file, the result is true. Otherwise the file must be under one day
                // old; for example, a file written 23 hours ago passes and one written 25 hours
                // ago fails.
                if (expiry != 0) {
                    if (now < expiry) {
                        z = true;
                    }
                    return z;
                } else if (!file.exists()) {
                    return true;
                } else {
                    if (now < file.lastModified() + TimeUnit.DAYS.toMillis(1L)) {
                        z = true;
                    }
                    return z;
                }
            default:
                CampaignFilter campaignFilter = (CampaignFilter) this.target;
                Campaign campaign = (Campaign) obj;
                // When the test-device state is enabled, every campaign passes. Otherwise only
                // payload cases 1 and 2 can pass, and only strictly inside their window. With
                // start 100 and end 200, a time of 100 or 200 fails and 150 passes.
                if (!campaignFilter.testDeviceState.enabled) {
                    TimeSource clock = campaignFilter.clock;
                    boolean active;
                    if (ArrayUtils.matches(campaign.getPayloadCase(), 1)) {
                        long startTime = campaign.getPrimaryPayload().getStartTime();
                        long endTime = campaign.getPrimaryPayload().getEndTime();
                        long current = clock.now();
                        active = current > startTime && current < endTime;
                    } else if (ArrayUtils.matches(campaign.getPayloadCase(), 2)) {
                        long startTime = campaign.getExperimentPayload().getStartTime();
                        long endTime = campaign.getExperimentPayload().getEndTime();
                        long current = clock.now();
                        active = current > startTime && current < endTime;
                    } else {
                        active = false;
                    }
                    if (!active) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public Object then(PendingTask task) {
        try {
            Object obj;
            Exception exception;
            int i = this.type;
            // Type 9 removes the cached file and returns TRUE for any successful task, whether or
            // not the delete worked. Type 10 forwards to the listener and returns null. Any other
            // type reads a registration result bundle.
            if (i == 9) {
                CacheEvictor cacheEvictor = (CacheEvictor) this.target;
                Objects.requireNonNull(cacheEvictor);
                if (task.isSuccessful()) {
                    CacheItem cacheItem = (CacheItem) task.getResult();
                    cacheItem.getKey();
                    File file = cacheItem.getFile();
                    if (file.delete()) {
                        file.getPath();
                    } else {
                        file.getPath();
                    }
                    obj = Boolean.TRUE;
                } else {
                    task.getException();
                    obj = Boolean.FALSE;
                }
                return obj;
            } else if (i != 10) {
                InstanceIdRpc instanceIdRpc = (InstanceIdRpc) this.target;
                Objects.requireNonNull(instanceIdRpc);
                // An IOException stored in the task is rethrown here and propagates through the
                // catch below unchanged.
                Bundle bundle = (Bundle) task.getResultOrThrow(IOException.class);
                if (bundle != null) {
                    // Lookup order is registration_id, then unregistered, then error. "RST"
                    // becomes INSTANCE_ID_RESET, any other error text becomes the message, and no
                    // error key or a null bundle gives SERVICE_NOT_AVAILABLE.
                    String string = bundle.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    String unregistered = bundle.getString("unregistered");
                    if (unregistered == null) {
                        String error = bundle.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else if (error != null) {
                            throw new IOException(error);
                        } else {
                            bundle.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    } else {
                        return unregistered;
                    }
                } else {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            } else {
                ErrorListener errorListener = (ErrorListener) this.target;
                ExecutorService executorService = BackgroundExecutors.DEFAULT;
                if (task.isSuccessful()) {
                    errorListener.onResult(task.getResult());
                    return null;
                }
                exception = task.getException();
                // A failed task is expected to carry an exception. If it has none,
                // NullPointerException is thrown before onError is called.
                Objects.requireNonNull(exception);
                errorListener.onError(exception);
                return null;
            }
        } catch (Throwable thrown) {
            // The helper's RuntimeException return type lets this be written as a throw statement.
            // At run time the original throwable, including a checked IOException, reaches the
            // caller unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Object execute() {
        // Delegates to Uploader.i with the target, and its result becomes the guarded section's
        // result.
        return Uploader.i((Uploader) this.target);
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of type erasure this cast does nothing at run time, so the original object is
        // thrown as is and the compiler does not require checked exceptions to be declared.
        throw (T) thrown;
    }
}
