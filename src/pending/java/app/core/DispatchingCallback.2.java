/*
 * Gathers many one-method callbacks into one class. Each instance keeps a target and a variant
 * number, and each interface method casts the target to the type its branch needs. test,
 * onSubscriptionEvent, onTextEdited, onComplete, onSuccess and execute branch on the variant; the
 * other methods ignore it. The branches cover fragment results, grouping cursor rows into sets,
 * damage photo previews, trigger matching, latch countdown, text input edits, event transport,
 * rental tab selection, location requests and single-value delivery. A target of the wrong type
 * for the reached branch fails with ClassCastException.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.view.View;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.gms.location.LocationRequest;
import com.we.weshare.damage.area.SelectAreaActivity;
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment;
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class DispatchingCallback implements FragmentResultCallback, AdyenTextInputEditText.b, ActivityResultHandler, ViewSupport.InsetsListener, LocalEventStore.Producer, LocalEventStore.Function, ResultForwarder, DeferredSupport.Handler, Continuation2, SuccessListener, CompleteListener, ProviderSupport.Callback, CompletableAction, Consumer2, SingleAction, ItemFilter, TabBar.OnTabSelectedListener, FiveArgFunction2 {
    /**
     * Object each callback acts on; its runtime type must match the branch the call reaches.
     */
    public final Object target;
    /**
     * Selects the branch in methods that switch on it; values without a case fall to a default
     * branch or do nothing.
     */
    public final int variant;

    public DispatchingCallback(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    /**
     * Passes the request key and bundle unchanged to the listener held by the ResultDispatcher
     * target.
     */
    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        ((ResultDispatcher) this.target).listener.onFragmentResult(str, bundle);
    }

    @Override
    public Object apply(Object obj) {
        // Fills the target map in place, grouping rows by the long in column 0. Each id maps to a
        // set of Metadata built from columns 1 and 2, and the set is created the first time the id
        // is seen. For example, two rows with id 7 both go into the one set under key 7. The
        // return value is always null; the map is the result.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        EventEncoding encoding = LocalEventStore.ENCODING;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Object obj2 = (Set) map.get(Long.valueOf(j));
            if (obj2 == null) {
                obj2 = new HashSet();
                map.put(Long.valueOf(j), obj2);
            }
            ((Set) obj2).add(new LocalEventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void onPhotoTaken(Object obj) {
        SelectAreaActivity selectAreaActivity = (SelectAreaActivity) this.target;
        Boolean bool = (Boolean) obj;
        int i = SelectAreaActivity.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(selectAreaActivity, "this$0");
        // Nothing happens without a stored photo URI or when the photo was not taken.
        Uri uri = selectAreaActivity.photoUri;
        if (uri != null) {
            Intrinsics.checkNotNullExpressionValue(bool, "taken");
            if (bool.booleanValue()) {
                DamageReportViewModel viewModel = selectAreaActivity.getViewModel();
                Objects.requireNonNull(viewModel);
                EventLiveData eventLiveData = viewModel.mutableEvent;
                // Uses the report in progress, falling back to the initial report data when there
                // is none.
                CollectDamageResult collectDamageResult = viewModel.currentReport;
                if (collectDamageResult == null) {
                    collectDamageResult = viewModel.reportData;
                }
                // A damage area must be chosen before this runs; otherwise the Kotlin lateinit
                // check throws.
                VehiclePosition vehiclePosition = viewModel.selectedDamageArea;
                if (vehiclePosition != null) {
                    eventLiveData.setValue(new DamageReportState.OpenPreview(uri, collectDamageResult, vehiclePosition));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDamageArea");
                    throw null;
                }
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        boolean z = false;
        switch (this.variant) {
            case 11: {
                String str = (String) this.target;
                TriggeredAction action = (TriggeredAction) obj;
                // For ON_FOREGROUND, an action with a foreground trigger matches at once.
                // Otherwise a trigger matches when its type text or its details name equals the
                // event name; for example, event "purchase" matches a trigger named "purchase".
                if (!str.equals("ON_FOREGROUND") || !action.isForegroundTrigger()) {
                    for (TriggerCondition condition : action.getTriggers()) {
                        if (!condition.getType().toString().equals(str) && !condition.getDetails().getName().equals(str)) {
                            continue;
                        }
                        String.format("The event %s is contained in the list of triggers", str);
                        return true;
                    }
                    // No matching trigger gives false.
                    return z;
                }
                return true;
            }
            // default (case 24, the map's account poll) is in src/main/java's DispatchingCallback.
        }
        // Variants other than 11 always return false.
        return z;
    }

    @Override
    public Object then(TaskHandle task) {
        // Counts the latch down once without looking at the task's result, so a thread waiting on
        // it is released when the count reaches zero.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = TaskUtils.EXECUTOR;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void onSubscriptionEvent(CompletionEmitter emitter) {
        switch (this.variant) {
            case 16:
                RegistrationAccountService registrationAccountService = (RegistrationAccountService) this.target;
                Intrinsics.checkNotNullParameter(registrationAccountService, "this$0");
                // Completes the emitter or passes it the error, depending on how the retried
                // subscription status fetch ends; other variants do nothing.
                ObservableBuilder.subscribeBy(registrationAccountService.fetchSubscriptionStatusWithRetry(), new EmitterCompleteAction(emitter), new EmitterErrorAction(emitter));
                return;
            // default (the subscription price tutorial's flag) stands in src/main/java as
            // SharedPreferencesStore's Completable.
        }
    }

    /**
     * Stores the provider's value in the target's reference, replacing any earlier value.
     */
    @Override
    public void assignResult(ValueProvider provider) {
        ((DeferredReference) this.target).reference.set((DeferredValue) provider.get());
    }

    @Override
    public void onTextEdited(Editable editable) {
        switch (this.variant) {
            case 1:
                BacsDirectDebitInputView bacsDirectDebitInputView = (BacsDirectDebitInputView) this.target;
                int i = BacsDirectDebitInputView.d;
                Intrinsics.checkNotNullParameter(bacsDirectDebitInputView, "this$0");
                Intrinsics.checkNotNullParameter(editable, "it");
                // The edited text is written to the component's inputData before the view's
                // follow-up calls and the error reset.
                BacsInputData inputData = ((BacsComponent) bacsDirectDebitInputView.getComponent()).inputData;
                String obj = editable.toString();
                Objects.requireNonNull(inputData);
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                inputData.inputValue = obj;
                bacsDirectDebitInputView.i();
                bacsDirectDebitInputView.c.g.setError(null);
                return;
            default:
                // Every variant other than 1: the value is read from the view's e field rather
                // than from the Editable, stored in c.a, and the whole c is passed to the
                // component.
                BlikView blikView = (BlikView) this.target;
                blikView.c.a = blikView.e.getRawValue();
                ((BlikComponent) blikView.getComponent()).onInputChanged(blikView.c);
                blikView.d.setError(null);
                return;
        }
    }

    /**
     * Wraps the bytes in an event with a null first argument and DEFAULT priority. The target must
     * be a DefaultEventTransport, which schedules it with the default callback.
     */
    public void sendBytes(byte[] bArr) {
        EventTransport transport = (EventTransport) this.target;
        TransportEvent event = new TransportEvent<>(null, bArr, EventPriority.DEFAULT);
        ((DefaultEventTransport) transport).schedule(event, TransportCallbacks.DEFAULT_CALLBACK);
    }

    public void onTabSelected(TabBar tabBar, int i) {
        RentalInfoFragment rentalInfoFragment = (RentalInfoFragment) this.target;
        int i2 = RentalInfoFragment.CLASS_ID;
        Intrinsics.checkNotNullParameter(rentalInfoFragment, "this$0");
        Intrinsics.checkNotNullParameter(tabBar, "$noName_0");
        RentalInfoViewModel viewModel = rentalInfoFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // Tab 2 marks the subscription price tutorial as shown through a completable added to the
        // view model's disposables, tab 6 emits OpenSubscriptionInfo, and other indices do
        // nothing.
        if (i == 2) {
            TutorialShownUseCase useCase = viewModel.setSubscriptionPriceTutorialShown;
            Objects.requireNonNull(useCase);
            viewModel.addDisposable(ObservableBuilder.subscribeByDefault(new CreatedCompletable(new CallbackAdapter(useCase, 15)), null, null, 3));
            return;
        }
        if (i == 6) {
            viewModel.events.setValue(RentalInfoViewModel.Event.OpenSubscriptionInfo.INSTANCE);
        }
    }

    @Override
    public void onComplete(TaskHandle task) {
        switch (this.variant) {
            case 0:
                // Only variant 0 acts, passing the target and task to bo.app.o1.a.
                bo.app.o1.a((bo.app.o1) this.target, task);
                return;
            // case 15 (the application's Remote Config fetch) and the default case (a task's text
            // to the clipboard) are in src/main/java's DispatchingCallback.
        }
    }

    @Override
    public void requestLocation(ValueEmitter emitter) {
        switch (this.variant) {
            // case 21 (the analytics app instance id) stands in src/main/java as
            // AnalyticsInstanceIdProvider.getAppInstanceId.
            default: {
                LocationTracker locationTracker = (LocationTracker) this.target;
                Intrinsics.checkNotNullParameter(locationTracker, "this$0");
                // Without location permission the emitter gets an error; if it no longer accepts
                // one, the error goes to RxErrors.onError instead.
                if (locationTracker.permissionChecker.isPermissionMissing()) {
                    Throwable th = new Throwable("Missing location permission");
                    if (!((EmitterSource.Emitter) emitter).tryOnError(th)) {
                        RxErrors.onError(th);
                        return;
                    }
                    return;
                }
                // Builds a location request with the values shown and asks for updates on the main
                // looper; LocationUpdateCallback receives them together with the emitter.
                LocationRequest request = LocationRequest.U0();
                request.V0(0L);
                request.W0(1);
                request.X0(100);
                LocationUpdateCallback callback = new LocationUpdateCallback(locationTracker, emitter);
                locationTracker.locProvider.requestLocationUpdates(request, callback, Looper.getMainLooper());
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.variant) {
            case 12: {
                // Delivers at most once. The disposable slot is swapped to DISPOSED, and only a
                // caller that swapped out a value other than DISPOSED reaches downstream.
                DelayedSingle.Observer observer = (DelayedSingle.Observer) (SingleHandle) this.target;
                Object obj2 = observer.get();
                DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
                if (obj2 != disposableHelper) {
                    Disposable andSet = (Disposable) observer.getAndSet(disposableHelper);
                    if (andSet != disposableHelper) {
                        try {
                            // A null value becomes a NullPointerException sent as an error, since
                            // RxJava 2 forbids nulls.
                            if (obj == null) {
                                observer.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                observer.downstream.onSuccess(obj);
                            }
                        } finally {
                            // The previous disposable is disposed whether delivery succeeded or
                            // threw.
                            if (andSet != null) {
                                andSet.dispose();
                            }
                        }
                    }
                }
                // finish() runs on every path of variant 12, even when the value was dropped;
                // other variants do nothing.
                observer.finish();
                return;
            }
            // default (case 20, the help screen's update check) is in src/main/java's DispatchingCallback.
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Calls DefaultInAppMessageViewWrapper.e with the target view first and returns its
        // result.
        return DefaultInAppMessageViewWrapper.e((View) this.target, view, insets);
    }

    // onNewFilter (IOnFilterCount: DriverSelectionDefaultView's filter count) stands in
    // src/main/java as DriverSelectionDefaultView.onFilterListener, passed as a method reference.

    @Override
    public Object execute() {
        // Variant 4 runs cleanUp on the store target; every other variant runs WorkInitializer.a
        // on the target.
        switch (this.variant) {
            case 4:
                return ((StoreHandle) this.target).cleanUp();
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    // onResult (DataResultCallback) stands in src/main/java: case 27 is RepositoryManager's
    // callback::onResult, the default case HasDocumentsConfirmFragment.onDocInstancesLoaded.
}
