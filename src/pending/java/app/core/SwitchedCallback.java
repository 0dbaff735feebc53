/*
 * Packs many unrelated callbacks into one class, with the branch chosen by the kind set at
 * construction and target holding the object that branch acts on. accept casts the incoming value
 * to the type its kind expects and updates that target: view-model flags, subjects, stored device
 * flags, navigation events or scheduled background work. create acts as a Firebase component
 * factory: kind 1 assembles a full Crashlytics instance from the container's dependencies, kind 0
 * returns target itself, and any other kind defers to the in-app messaging registrar. The two
 * methods read kind independently, so one number means different things in each.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.we.weshare.account.data.Profile;
import com.we.weshare.account.data.RegistrationStepStatus;
import com.we.weshare.account.data.RegistrationSteps;
import com.we.weshare.account.data.SubscriptionStatus;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.http.error.OutdatedAppException;
import com.we.weshare.notification.tripduration.MaxTripDurationExceededWorker;
import com.we.weshare.registration.status.DocumentProcessingViewModel;
import com.we.weshare.subscription.view.SubscriptionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class SwitchedCallback implements Consumer, ComponentFactory {
    /**
     * accept handles 0 to 20 explicitly and sends every other value to the SubscriptionActivity
     * branch. create handles 1 and 0 and sends every other value to in-app messaging.
     */
    public final int kind;
    /**
     * Cast to a different type in every branch, so it must match kind. A mismatch fails with
     * ClassCastException only when the branch runs, not at construction.
     */
    public final Object target;

    public SwitchedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        // isLoading, i and obj are working variables read only by kind 18. i set to 0 means
        // navigate to Done, isLoading set to false means no video call, and obj holds the personal
        // profile when one is known.
        boolean isLoading = true;
        int i = 1;
        Object obj = null;
        switch (kind) {
            case 0:
                // Kind 0: an error value only clears the analytics reference in AppComponents; the
                // Throwable is cast but never examined.
                AppComponents components = (AppComponents) this.target;
                Throwable throwable = (Throwable) value;
                components.analytics = null;
                return;
            // Kind 1: completes the ErrorListener's task with the incoming value as its result.
            case 1:
                ((ErrorListener) this.target).task.setResult(value);
                return;
            case 2:
                // Kind 2: persists the new user data and starts the follow-up steps without
                // reading their outcome.
                ProfileUpdateHandler profileUpdateHandler = (ProfileUpdateHandler) this.target;
                UserData userData = (UserData) value;
                AppComponents appComponents = profileUpdateHandler.components;
                // The chain first updates the repository, then runs SwitchedAction kind 0 over the
                // same components and data, then ChainSteps.DEFAULT. ErrorFilters.ALWAYS is
                // applied as its error filter.
                CompletableChain chain = appComponents.repository.update(userData).then(new SwitchedAction(appComponents, userData, 0)).then(ChainSteps.DEFAULT).filterErrors(ErrorFilters.ALWAYS);
                EmptyObserver emptyObserver = EmptyObserver.INSTANCE;
                // The chain is started with EmptyObserver.INSTANCE as its observer; this branch
                // reads nothing back from it.
                new ChainRunner(chain, emptyObserver).run();
                return;
            case 3:
                // Kind 3: updates two persisted device flags from each user-data delivery.
                DeviceFlagTracker flagTracker = (DeviceFlagTracker) this.target;
                UserData userData2 = (UserData) value;
                // Once testDevice is true, the whole branch is skipped, including the
                // fresh-install counting below.
                if (!flagTracker.testDevice) {
                    if (flagTracker.freshInstall) {
                        // Each delivery while freshInstall holds bumps observedCount. Deliveries 1
                        // to 4 leave the flag set; the fifth clears it in memory and in flagStore,
                        // so later deliveries stop counting.
                        int count = flagTracker.observedCount + 1;
                        flagTracker.observedCount = count;
                        if (count >= 5) {
                            flagTracker.freshInstall = false;
                            flagTracker.flagStore.putFlag("fresh_install", false);
                        }
                    }
                    // Scans linked accounts in order and stops at the first test account, marking
                    // test_device and persisting it. With no test account, testDevice stays false
                    // and the next delivery scans again.
                    Iterator<LinkedAccount> it = userData2.getAccounts().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (it.next().isTestAccount()) {
                            flagTracker.testDevice = true;
                            flagTracker.flagStore.putFlag("test_device", true);
                            break;
                        }
                    }
                }
                return;
            case 4:
                // Kind 4: publishes the new subscription status to subscriptionStatusSubject, then
                // logs it.
                RegistrationAccountService registrationAccountService = (RegistrationAccountService) this.target;
                SubscriptionStatus subscriptionStatus = (SubscriptionStatus) value;
                RuntimeChecks.checkNotNullParameter(registrationAccountService, "this$0");
                registrationAccountService.subscriptionStatusSubject.onNext(subscriptionStatus);
                AppLogger2.logger.info("Subscription status updated " + subscriptionStatus);
                return;
            // Kind 5: stores the delivered registration steps in the session store.
            case 5:
                ((UserSessionStore) this.target).setRegistrationSteps((RegistrationSteps) value);
                return;
            case 6:
                // Kinds 6, 7, 14, 15, 16, 17 and the default cast value to Disposable without
                // using it; only the target changes. Kind 6 marks data protection as accepted.
                BusinessProfileViewModel businessProfileViewModel = (BusinessProfileViewModel) this.target;
                Disposable disposable = (Disposable) value;
                RuntimeChecks.checkNotNullParameter(businessProfileViewModel, "this$0");
                businessProfileViewModel.dataProtectionAccepted.setValue(Boolean.TRUE);
                return;
            case 7:
                // Kind 7: triggers a payment data fetch on the repository.
                PaymentViewModel paymentViewModel = (PaymentViewModel) this.target;
                Disposable disposable2 = (Disposable) value;
                RuntimeChecks.checkNotNullParameter(paymentViewModel, "this$0");
                paymentViewModel.paymentRepository.fetchPaymentData();
                return;
            case 8:
                // Kind 8: on a cities-request error, records the error against the
                // GetCitiesResponse event, then emits LoadingState to supportedCitiesSubject.
                CitySelectionManager citySelectionManager = (CitySelectionManager) this.target;
                Throwable throwable2 = (Throwable) value;
                RuntimeChecks.checkNotNullParameter(citySelectionManager, "this$0");
                EventTracker eventTracker = citySelectionManager.tracker;
                TrackingEvent.GetCitiesResponse getCitiesResponse = TrackingEvent.GetCitiesResponse.INSTANCE;
                RuntimeChecks.checkNotNullExpressionValue(throwable2, "it");
                eventTracker.trackError(getCitiesResponse, throwable2);
                citySelectionManager.supportedCitiesSubject.onNext(CitySelectionManager.CityLoadState.LoadingState.INSTANCE);
                return;
            case 9:
                // Kind 9: republishes the delivered list unchanged through the chargingStations
                // subject.
                ChargingStationRepository chargingStationRepository = (ChargingStationRepository) this.target;
                List list = (List) value;
                RuntimeChecks.checkNotNullParameter(chargingStationRepository, "this$0");
                chargingStationRepository.chargingStations.onNext(list);
                return;
            case 10:
                // Kind 10: ignores the Long value and runs the finish action once per delivery.
                Function0 function0 = (Function0) this.target;
                Long l = (Long) value;
                RuntimeChecks.checkNotNullParameter(function0, "$onFinishAction");
                function0.invoke();
                return;
            case 11:
                // Kind 11: for each journey update, may schedule package-expiry notifications,
                // then schedules the maximum trip duration worker.
                JourneyNotificationScheduler notificationScheduler = (JourneyNotificationScheduler) this.target;
                Journey journey = (Journey) value;
                RuntimeChecks.checkNotNullParameter(notificationScheduler, "this$0");
                RuntimeChecks.checkNotNullExpressionValue(journey, "it");
                // Three outcomes. No active package skips straight to the duration worker. A
                // package with a non-empty expiry and a vehicle schedules expiry notifications and
                // then falls through to it. A package lacking either returns early, so no duration
                // worker is scheduled.
                PricePackageItem pricePackageItem = journey.activePricingPackage;
                if (pricePackageItem != null) {
                    String str = pricePackageItem.expiryDateTime;
                    // The ternary yields 0 only for a non-null, non-empty expiry string, so this
                    // test reads "expiry is present".
                    if ((str == null || str.length() == 0 ? 1 : 0) == 0) {
                        VehicleInfo vehicleInfo = journey.vehicle;
                        if (vehicleInfo != null) {
                            // blockingFirst blocks the calling thread until the price stream emits
                            // its first item, which must be a Price.Priced. Its per-minute rate is
                            // formatted with its currency and passed along with the expiry string.
                            Price.Priced priced = (Price.Priced) notificationScheduler.priceProvider.observePrice(vehicleInfo).blockingFirst();
                            notificationScheduler.expiryNotifier.schedulePackageNotifications(str, CurrencyFormatter.formatCurrency(notificationScheduler.formatContext, priced.perMinute, priced.currency, 0, 0, 12));
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                PackageExpiryNotifier packageExpiryNotifier = notificationScheduler.expiryNotifier;
                // r serves both as the worker's input under KEY_MAX_DURATION_MINUTES and as its
                // initial delay in minutes. With r = 240, the worker receives 240 and runs no
                // earlier than 240 minutes after enqueue.
                long r = packageExpiryNotifier.featureConfigService.getMaxTripDurationMinutes();
                Pair[] pairArr = {new Pair("KEY_MAX_DURATION_MINUTES", Long.valueOf(r))};
                androidx.work.Data.Builder dataBuilder = new androidx.work.Data.Builder();
                int index = 0;
                // The loop bound 1 equals the length of pairArr, so exactly one key-value pair
                // goes into the Data.
                while (index < 1) {
                    Pair pair = pairArr[index];
                    index++;
                    dataBuilder.put((String) pair.first, pair.second);
                }
                androidx.work.Data data = dataBuilder.build();
                WorkRequest.Builder requestBuilder = (OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(MaxTripDurationExceededWorker.class).setInitialDelay(r, TimeUnit.MINUTES);
                // The tag added here is the same string used as the unique work name when
                // enqueuing.
                requestBuilder.tags.add("MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG");
                requestBuilder.workSpec.input = data;
                OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) requestBuilder.build();
                // REPLACE cancels any pending work under this unique name before enqueuing, so
                // each journey update restarts the countdown instead of stacking workers.
                packageExpiryNotifier.workManager.enqueueUniqueWork("MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
                AppLogger2.logger.info("Scheduled trip length exceeded notification to be displayed in " + r + " minutes");
                return;
            case 12:
                // Kind 12: only an OutdatedAppException sets outdatedAppEvent to true; every other
                // error is dropped without effect.
                RentalUseCases rentalUseCases = (RentalUseCases) this.target;
                Throwable th = (Throwable) value;
                RuntimeChecks.checkNotNullParameter(rentalUseCases, "this$0");
                if (th instanceof OutdatedAppException) {
                    rentalUseCases.updateService.outdatedAppEvent().setValue(Boolean.TRUE);
                    return;
                }
                return;
            case 13:
                // Kind 13: passes the value, cast to CreditState, to the wrapped one-argument
                // function.
                Function1 oneArgFunction = (Function1) this.target;
                RuntimeChecks.checkNotNullParameter(oneArgFunction, "$tmp0");
                oneArgFunction.invoke((CreditState) value);
                return;
            case 14:
                // Kind 14: marks marketing consent as checked.
                RegistrationViewModel2 registrationViewModel2 = (RegistrationViewModel2) this.target;
                Disposable disposable3 = (Disposable) value;
                RuntimeChecks.checkNotNullParameter(registrationViewModel2, "this$0");
                registrationViewModel2.marketingConsentChecked.setValue(Boolean.TRUE);
                return;
            case 15:
                // Kind 15: puts the driver's licence screen into its loading state.
                DriversLicenseViewModel driversLicenseViewModel = (DriversLicenseViewModel) this.target;
                Disposable disposable4 = (Disposable) value;
                RuntimeChecks.checkNotNullParameter(driversLicenseViewModel, "this$0");
                driversLicenseViewModel.loadingState.setValue(Boolean.TRUE);
                return;
            case 16:
                // Kind 16: sets loading and tracks a SubmitNumberTap event on the SelectNumber
                // route.
                RegistrationViewModel3 registrationViewModel3 = (RegistrationViewModel3) this.target;
                Disposable disposable5 = (Disposable) value;
                RuntimeChecks.checkNotNullParameter(registrationViewModel3, "this$0");
                registrationViewModel3.isLoading.setValue(Boolean.TRUE);
                TrackingService.DefaultImpls.track(registrationViewModel3.trackingService, TrackingEvent.SubmitNumberTap.INSTANCE, ScreenRoute.SelectNumber.INSTANCE, null, 4, null);
                return;
            case 17:
                // Kind 17: puts the email sign-in form into its loading state.
                EmailSignInViewModel emailSignInViewModel = (EmailSignInViewModel) this.target;
                Disposable disposable6 = (Disposable) value;
                RuntimeChecks.checkNotNullParameter(emailSignInViewModel, "this$0");
                emailSignInViewModel.emailSignInFormDelegate.setLoading(true);
                return;
            case 18:
                // Kind 18: decides where document processing navigates when new registration steps
                // arrive.
                DocumentProcessingViewModel documentProcessingViewModel = (DocumentProcessingViewModel) this.target;
                RegistrationSteps registrationSteps = (RegistrationSteps) value;
                RuntimeChecks.checkNotNullParameter(documentProcessingViewModel, "this$0");
                // The account status is read from its current value. If none is held, obj stays
                // null and that null goes to isProfileApproved.
                UserAccountStatus userAccountStatus = (UserAccountStatus) documentProcessingViewModel.accountService.getAccountStatus().getValue();
                if (userAccountStatus != null) {
                    obj = userAccountStatus.getPersonal();
                }
                // An approved profile goes straight to Done below, whatever the steps say.
                if (!AccountStatusKt.isProfileApproved((Profile) obj)) {
                    RuntimeChecks.checkNotNullExpressionValue(registrationSteps, "it");
                    // Done is chosen when vulogDocumentUpload is FAILED, or when the steps are
                    // incomplete with adyenPaymentVerification SUCCESS and itmIdentityVerification
                    // FAILED. For example, incomplete steps with SUCCESS and FAILED in those two
                    // fields send Done even if vulogDocumentUpload succeeded.
                    if ((!Effects.isComplete(registrationSteps) && registrationSteps.adyenPaymentVerification == RegistrationStepStatus.SUCCESS && registrationSteps.itmIdentityVerification == RegistrationStepStatus.FAILED) || registrationSteps.vulogDocumentUpload == RegistrationStepStatus.FAILED) {
                        i = 0;
                    }
                    if (i == 0) {
                        documentProcessingViewModel.navigationEvents.setValue(DocumentProcessingViewModel.Event.Done.INSTANCE);
                        return;
                    }
                    // Otherwise VideoCall fires only when itmIdentityVerification is
                    // VIDEO_CALL_REQUIRED; any other state emits no navigation event.
                    if (registrationSteps.itmIdentityVerification != RegistrationStepStatus.VIDEO_CALL_REQUIRED) {
                        isLoading = false;
                    }
                    if (isLoading) {
                        documentProcessingViewModel.navigationEvents.setValue(DocumentProcessingViewModel.Event.VideoCall.INSTANCE);
                        return;
                    }
                    return;
                }
                documentProcessingViewModel.navigationEvents.setValue(DocumentProcessingViewModel.Event.Done.INSTANCE);
                return;
            case 19:
                // Kind 19: counts finished trips for app rating, then hands a no-op completable
                // subscription to the view model's addDisposable.
                EndRentalViewModel endRentalViewModel = (EndRentalViewModel) this.target;
                Journey journey2 = (Journey) value;
                RuntimeChecks.checkNotNullParameter(endRentalViewModel, "this$0");
                PreferencesHolder2 ratingPreferences = endRentalViewModel.addInteractionForRating;
                // Read-then-write on TOTAL_TRIPS_KEY in the AppRatingInfo store. An absent key
                // reads as 0, so the first ended rental stores 1 and the tenth stores 10.
                long totalTrips = ratingPreferences.preferences.getLong("TOTAL_TRIPS_KEY", 0, "AppRatingInfo");
                ratingPreferences.preferences.putLong("TOTAL_TRIPS_KEY", totalTrips + 1, "AppRatingInfo");
                endRentalViewModel.addDisposable(ObservableBuilder.subscribeBy(NoOpCompletable.INSTANCE, null, null, 3));
                return;
            case 20:
                // Kind 20: maps the flashlight result onto one UI state and publishes it.
                FlashLightViewModel flashLightViewModel = (FlashLightViewModel) this.target;
                NetworkErrorResult networkErrorResult = (NetworkErrorResult) value;
                RuntimeChecks.checkNotNullParameter(flashLightViewModel, "this$0");
                RuntimeChecks.checkNotNullExpressionValue(networkErrorResult, "result");
                FlashLightViewModel.FlashLightUiState uiState;
                // Pending maps to Loading, NotSupported to Unavailable, Enabled to Ready and Off
                // to Disabled, each matched by equality with its singleton.
                if (RuntimeChecks.areEqual(networkErrorResult, NetworkErrorResult.Pending.INSTANCE)) {
                    uiState = FlashLightViewModel.FlashLightUiState.Loading.INSTANCE;
                } else if (RuntimeChecks.areEqual(networkErrorResult, NetworkErrorResult.NotSupported.INSTANCE)) {
                    uiState = FlashLightViewModel.FlashLightUiState.Unavailable.INSTANCE;
                } else if (RuntimeChecks.areEqual(networkErrorResult, NetworkErrorResult.Enabled.INSTANCE)) {
                    uiState = FlashLightViewModel.FlashLightUiState.Ready.INSTANCE;
                } else if (RuntimeChecks.areEqual(networkErrorResult, NetworkErrorResult.Off.INSTANCE)) {
                    uiState = FlashLightViewModel.FlashLightUiState.Disabled.INSTANCE;
                } else {
                    // A Failure carries its error into GeneralError. Any result outside these five
                    // cases throws NoWhenBranchMatchedException.
                    if (!(networkErrorResult instanceof NetworkErrorResult.Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    uiState = new FlashLightViewModel.FlashLightUiState.GeneralError(((NetworkErrorResult.Failure) networkErrorResult).error);
                }
                flashLightViewModel.uiState.setValue(uiState);
                return;
            default:
                // Default kind: switches the SubscriptionActivity layout so that only its progress
                // bar shows.
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                Disposable disposable7 = (Disposable) value;
                int initial = SubscriptionActivity.initialValue;
                RuntimeChecks.checkNotNullParameter(subscriptionActivity, "this$0");
                // binding is re-read before each view change. Visibility 8 is View.GONE for the
                // four content views and 0 is View.VISIBLE for the progress bar. A null binding at
                // any step ends in throwUninitializedPropertyAccessException for binding.
                BaseBinding baseBinding = subscriptionActivity.binding;
                if (baseBinding != null) {
                    baseBinding.contentGroup.setVisibility(8);
                    BaseBinding baseBinding2 = subscriptionActivity.binding;
                    if (baseBinding2 != null) {
                        baseBinding2.actionButton.setVisibility(8);
                        BaseBinding baseBinding3 = subscriptionActivity.binding;
                        if (baseBinding3 != null) {
                            baseBinding3.footerText.setVisibility(8);
                            BaseBinding baseBinding4 = subscriptionActivity.binding;
                            if (baseBinding4 != null) {
                                baseBinding4.detailsText.setVisibility(8);
                                BaseBinding baseBinding5 = subscriptionActivity.binding;
                                if (baseBinding5 != null) {
                                    baseBinding5.progressBar.setVisibility(0);
                                    return;
                                }
                                RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        // Kind 1 wires a Crashlytics instance step by step. It returns null when the app's own
        // package info cannot be read, and otherwise returns an instance even if controller setup
        // fails.
        if (i == 1) {
            CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) this.target;
            Objects.requireNonNull(crashlyticsRegistrar);
            ComponentRegistry componentRegistry = (ComponentRegistry) componentContainer;
            // FirebaseApp and InstallationsApi are resolved directly, while native crash and
            // analytics support are taken as providers and wrapped by the two proxies below.
            FirebaseApp firebaseApp = componentRegistry.get(FirebaseApp.class);
            CacheListenerRegistry nativeProvider = componentRegistry.getProvider(NativeCrashComponent.class);
            CacheListenerRegistry analyticsProvider = componentRegistry.getProvider(AnalyticsConnector.class);
            InstallationsApi installationsApi = componentRegistry.get(InstallationsApi.class);
            // checkNotDeleted runs before each read of app state: here before the context, later
            // before the options.
            firebaseApp.checkNotDeleted();
            Context context = firebaseApp.applicationContext;
            String packageName = context.getPackageName();
            FileStore fileStore = new FileStore(context);
            DataCollectionArbiter dataCollectionArbiter = new DataCollectionArbiter(firebaseApp);
            IdManager idManager = new IdManager(context, packageName, installationsApi, dataCollectionArbiter);
            NativeCrashComponentProxy nativeComponentProxy = new NativeCrashComponentProxy(nativeProvider);
            AnalyticsDeferredProxy analyticsProxy = new AnalyticsDeferredProxy(analyticsProvider);
            // Single-thread executor handed to CrashController; the bounded synchronous
            // initialization further down runs on it.
            ExecutorService crashHandlerExecutor = ExecutorUtils.newSingleThreadExecutor("Crashlytics Exception Handler");
            // The same analytics proxy is wrapped twice, once as a task callback and once as a
            // dispatching callback, both built with kind 8.
            SwitchedTaskCallback analyticsCallback = new SwitchedTaskCallback(analyticsProxy, 8);
            DispatchingCallback dispatchingCallback = new DispatchingCallback(analyticsProxy, 8);
            CrashController crashController = new CrashController(firebaseApp, idManager, nativeComponentProxy, dataCollectionArbiter, analyticsCallback, dispatchingCallback, fileStore, crashHandlerExecutor);
            firebaseApp.checkNotDeleted();
            String appId = firebaseApp.options.applicationId;
            String mappingFileId = CommonUtils.getMappingFileId(context);
            PlatformInfoProvider platformInfoProvider = new PlatformInfoProvider(context);
            CrashlyticsInstance instance = null;
            String versionCode;
            String versionName;
            AppData appData;
            try {
                String appPackageName = context.getPackageName();
                String installerPackageName = idManager.getInstallerPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
                // versionCode becomes its decimal string, and a missing versionName falls back to
                // "0.0".
                versionCode = Integer.toString(packageInfo.versionCode);
                versionName = packageInfo.versionName;
                if (versionName == null) {
                    versionName = "0.0";
                }
                appData = new AppData(appId, mappingFileId, installerPackageName, appPackageName, versionCode, versionName, platformInfoProvider);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package manager does not know the package, instance is still null, so the
                // factory yields null for this component.
                return instance;
            }
            // A second single-thread executor carries settings loading and the final
            // initialization step.
            ExecutorService startupExecutor = ExecutorUtils.newSingleThreadExecutor("com.google.firebase.crashlytics.startup");
            HttpRequestFactory requestFactory = new HttpRequestFactory();
            String installerPackage = idManager.getInstallerPackageName();
            RuntimeChecks timeProvider = new RuntimeChecks();
            SettingsParser settingsParser = new SettingsParser(timeProvider);
            ObjectHolder objectHolder = new ObjectHolder(fileStore);
            // The settings endpoint is formatted with appId under Locale.US, so the text does not
            // vary with the device locale.
            String settingsUrl = String.format(Locale.US, "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings", appId);
            AppLogger appLogger = new AppLogger(settingsUrl, requestFactory);
            // Manufacturer and model each pass through removeForwardSlashes and are then joined by
            // a single slash.
            String deviceModel = String.format(Locale.US, "%s/%s", idManager.removeForwardSlashes(Build.MANUFACTURER), idManager.removeForwardSlashes(Build.MODEL));
            String osBuildVersion = idManager.removeForwardSlashes(Build.VERSION.INCREMENTAL);
            String osDisplayVersion = idManager.removeForwardSlashes(Build.VERSION.RELEASE);
            // The instance id is built from the mapping id, appId, versionName and versionCode.
            // Null parts are skipped, hyphens stripped and text lower-cased; the parts are then
            // sorted, concatenated and hashed with SHA-1. Example: Ab-C, 9, 1.2 and 5 become abc,
            // 9, 1.2 and 5, sort to 1.2, 5, 9, abc and join as 1.259abc. If every part is null,
            // the id is null.
            String[] idParts = {CommonUtils.getMappingFileId(context), appId, versionName, versionCode};
            ArrayList arrayList = new ArrayList();
            for (int partIndex = 0; partIndex < 4; partIndex++) {
                String part = idParts[partIndex];
                if (part != null) {
                    arrayList.add(part.replace("-", "").toLowerCase(Locale.US));
                }
            }
            // Sorting makes the id independent of the order in which the parts are listed.
            Collections.sort(arrayList);
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
            }
            String joined = sb.toString();
            String instanceId = joined.length() > 0 ? CommonUtils.sha1(joined) : null;
            // The delivery-mechanism id depends only on whether an installer package name is
            // known.
            int deliveryMechanism = DeliveryMechanism.idFor(installerPackage != null ? 4 : 1);
            SettingsRequest settingsRequest = new SettingsRequest(appId, deviceModel, osBuildVersion, osDisplayVersion, idManager, instanceId, versionName, versionCode, deliveryMechanism);
            SettingsController settingsController = new SettingsController(context, settingsRequest, timeProvider, settingsParser, objectHolder, appLogger, dataCollectionArbiter);
            SettingsData cachedSettings;
            Task settingsTask;
            // reuse cached settings while the build instance is unchanged
            if (CommonUtils.getSharedPrefs(settingsController.context).getString("existing_instance_identifier", "").equals(settingsController.settingsRequest.instanceId)
                    && (cachedSettings = settingsController.getCachedSettingsData(1)) != null) {
                // Both conditions must hold: the stored identifier equals this instance id, and
                // cached settings load. A null instance id never equals the stored string. On a
                // match, the cache is published and settingsTask completes at once with null.
                settingsController.settings.set(cachedSettings);
                settingsController.settingsTask.get().task.trySetResult(cachedSettings);
                settingsTask = Tasks.forResult(null);
            } else {
                // Otherwise any settings returned by getCachedSettingsData(3) are published first,
                // before a fresh fetch is arranged.
                SettingsData expiredSettings = settingsController.getCachedSettingsData(3);
                if (expiredSettings != null) {
                    settingsController.settings.set(expiredSettings);
                    settingsController.settingsTask.get().task.trySetResult(expiredSettings);
                }
                DataCollectionArbiter arbiter = settingsController.dataCollectionArbiter;
                // The approval task is read under taskLock, while the enabled task is read without
                // it.
                TaskImpl enabledTask = arbiter.dataCollectionEnabledSource.task;
                TaskImpl approvalTask;
                synchronized (arbiter.taskLock) {
                    approvalTask = arbiter.explicitApprovalSource.task;
                }
                ExecutorService executorService = TaskUtils.directExecutor;
                ErrorListener errorListener = new ErrorListener();
                SwitchedTaskCallback raceCallback = new SwitchedTaskCallback(errorListener, 10);
                // Both tasks report to the same callback aimed at errorListener. The settings
                // fetch runs only once errorListener.task succeeds.
                enabledTask.continueWith(startupExecutor, raceCallback);
                approvalTask.continueWith(startupExecutor, raceCallback);
                settingsTask = errorListener.task.onSuccessTask(startupExecutor, new SettingsFetchContinuation(settingsController));
            }
            // LoadFailureLogger is attached on both paths, whether settings came from the cache or
            // from a fetch.
            settingsTask.continueWith(startupExecutor, new LoadFailureLogger());
            // requireBuildId defaults to true, and a bool resource com.crashlytics.RequireBuildId
            // overrides it. A string resource of that name is consulted only when no bool exists,
            // and parses as true only for "true" ignoring case. With no context or resources, the
            // default stands.
            boolean requireBuildId = true;
            Context context2 = crashController.context;
            if (context2 != null) {
                Resources resources = context2.getResources();
                if (resources != null) {
                    int boolId = CommonUtils.getResourcesIdentifier(context2, "com.crashlytics.RequireBuildId", "bool");
                    if (boolId <= 0) {
                        int stringId = CommonUtils.getResourcesIdentifier(context2, "com.crashlytics.RequireBuildId", "string");
                        if (stringId > 0) {
                            requireBuildId = Boolean.parseBoolean(context2.getString(stringId));
                        }
                    } else {
                        requireBuildId = resources.getBoolean(boolId);
                    }
                }
            }
            String buildId = appData.buildId;
            // A null or empty build id is fatal only when the build id is required; the exception
            // escapes create.
            if (requireBuildId && TextUtils.isEmpty(buildId)) {
                throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account.");
            }
            new SessionIdGenerator(crashController.idManager);
            String sessionId = SessionIdGenerator.sessionId;
            boolean initPending;
            try {
                crashController.crashMarker = new VariantHolder("crash_marker", crashController.fileStore, 9);
                crashController.initializationMarker = new VariantHolder("initialization_marker", crashController.fileStore, 9);
                UserMetadataStore userMetadata = new UserMetadataStore(sessionId, crashController.fileStore, crashController.backgroundWorker);
                LogFileHolder logFileHolder = new LogFileHolder(crashController.fileStore);
                TraceTrimmer[] trimmers = {new RepeatTrimmer(10)};
                MiddleOutTrimmer middleOutTrimmer = new MiddleOutTrimmer(1024, trimmers);
                SessionReportingCoordinator coordinator = SessionReportingCoordinator.create(crashController.context, crashController.idManager, crashController.fileStore, appData, logFileHolder, userMetadata, middleOutTrimmer, settingsController, crashController.eventCounter);
                Context context3 = crashController.context;
                BackgroundWorker backgroundWorker = crashController.backgroundWorker;
                IdManager controllerIdManager = crashController.idManager;
                DataCollectionArbiter controllerArbiter = crashController.dataCollectionArbiter;
                NativeCrashComponent nativeComponent = crashController.nativeComponent;
                crashController.controller = new CrashReportController(context3, backgroundWorker, controllerIdManager, controllerArbiter, crashController.fileStore, crashController.crashMarker, appData, userMetadata, logFileHolder, coordinator, nativeComponent, crashController.eventLogger);
                // exists is sampled before the marker-check task is submitted, so it reflects
                // whether the initialization marker was already present when this start began.
                boolean exists = crashController.initializationMarker.getMarkerFile().exists();
                Task markerTask = crashController.backgroundWorker.submit(new MarkerCheckCallable(crashController));
                try {
                    // The task's Boolean is awaited only to let the check finish; its value and
                    // any failure are discarded.
                    Boolean.TRUE.equals((Boolean) TaskUtils.await(markerTask));
                } catch (Exception ignored) {
                }
                CrashReportController reportController = crashController.controller;
                // The previous default handler is captured before the new one is installed, then
                // passed to CrashUncaughtHandler. Reading it after
                // setDefaultUncaughtExceptionHandler would return the new handler itself.
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                reportController.backgroundWorker.submit(new OpenSessionRunnable(reportController, sessionId));
                CrashReportListener crashReportListener = new CrashReportListener(reportController);
                NativeCrashComponent reportNativeComponent = reportController.nativeComponent;
                reportController.crashHandler = new CrashUncaughtHandler(crashReportListener, settingsController, defaultUncaughtExceptionHandler, reportNativeComponent);
                Thread.setDefaultUncaughtExceptionHandler(reportController.crashHandler);
                if (exists) {
                    Context context4 = crashController.context;
                    boolean connected;
                    // A granted network-state permission (0 is PERMISSION_GRANTED) leads to a real
                    // connectivity check; without the permission, the device is assumed connected.
                    if (context4.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context4.getSystemService("connectivity")).getActiveNetworkInfo();
                        connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    } else {
                        connected = true;
                    }
                    if (connected) {
                        // previous run crashed: finish initialization synchronously, bounded by a timeout
                        InitTask initTask = new InitTask(crashController, settingsController);
                        // With a leftover marker and a network, initialization runs on the crash
                        // handler executor and the caller waits up to 4 seconds. Interruption,
                        // failure or timeout are ignored and initPending becomes false either way.
                        // A timed-out task keeps running, since the future is not cancelled.
                        Future<?> submit = crashController.crashHandlerExecutor.submit(initTask);
                        try {
                            submit.get(4, TimeUnit.SECONDS);
                        } catch (InterruptedException | ExecutionException | TimeoutException ignored) {
                        }
                        initPending = false;
                    } else {
                        // With the marker present but no network, or with no marker at all,
                        // initialization is left to FinishInitCallable.
                        initPending = true;
                    }
                } else {
                    initPending = true;
                }
            } catch (Exception e) {
                // Any failure while building the controller leaves controller null and initPending
                // false, and an instance is still returned below.
                crashController.controller = null;
                initPending = false;
            }
            // The final step runs on the startup executor, with initPending deciding its work;
            // create returns without waiting for it.
            Tasks.call(startupExecutor, new FinishInitCallable(initPending, crashController, settingsController));
            instance = new CrashlyticsInstance(crashController);
            return instance;
        } else if (i == 0) {
            // Kind 0 returns the stored object unchanged as the component.
            return this.target;
        } else {
            // Every kind other than 0 and 1 delegates to the in-app messaging registrar held in
            // target.
            return FirebaseInAppMessagingRegistrar.providesFirebaseInAppMessaging((FirebaseInAppMessagingRegistrar) this.target, componentContainer);
        }
    }
}
