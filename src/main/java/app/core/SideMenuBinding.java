/*
 * Binds a navigation-drawer menu to a MainMenuViewModel. Nine LiveData fields of the view model
 * are observed as local fields 0 to 8. A change sets that field's bit in mDirtyFlags, and
 * executeBindings later reads only the dirty values and updates only the views that depend on
 * them, also passing the view model to the included loading layout. Fourteen BindingClickListener
 * instances are attached on full invalidation and report their source id to onBindingClick, which
 * checks registration state, tracks taps, and posts navigation events or messages through the view
 * model. With no view model set, clicks do nothing and the values read fall back to null or false.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;
import com.we.weshare.R;
import com.we.weshare.account.data.RegistrationStepStatus;
import com.we.weshare.account.data.RegistrationSteps;

import core.ViewVisibilityKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public class SideMenuBinding extends FragmentMenuBinding implements BindingClickListener.Listener {

    /**
     * Twenty-five binding slots. Slot 24 is filled by the included loading layout, which the
     * static block registers.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(25);
    /**
     * One listener per clickable view. Each is created with a source id from 1 to 14, and that id
     * is the number in its name. onBindingClick switches on it, and executeBindings attaches the
     * listeners only when the 0x400 bit is dirty.
     */
    public final View.OnClickListener clickListener11;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener12;
    public final View.OnClickListener clickListener9;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener13;
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener14;
    public final View.OnClickListener clickListener10;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener3;
    /**
     * Binding of the included loading layout. Its lifecycle owner, invalidation, pending state and
     * view model all follow this binding's.
     */
    public final LottieBinding loadingMenuBinding;
    /**
     * These three views are held here, not by the superclass. primaryText later receives the
     * account step's icon, and secondaryText receives the identity-verification icon.
     */
    public final ScrollView scrollView;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Bits 0x1 to 0x100 mark LiveData local fields 0 to 8 (bit = 1 << id), 0x200 marks a new view
     * model, and 0x400 marks a full invalidation. Starting at -1 keeps the binding pending until
     * the constructor's invalidateAll replaces it with 0x400.
     */
    public long mDirtyFlags = -1L;

    static {
        // Includes layout_loading_menu inside the view at slot 0 and stores its binding at slot
        // 24.
        INCLUDES.setIncludes(0, new String[]{"layout_loading_menu"}, new int[]{24}, new int[]{R.layout.layout_loading_menu});
    }

    public SideMenuBinding(DataBindingComponent bindingComponent, View root) {
        // 25 matches the slot count of INCLUDES; no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, null));
    }

    private SideMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable fields, matching the LiveData ids 0 to 8 used by
        // executeBindings and onFieldChange. The order of the array indexes in this call must
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 9
                , (LinearLayout) bindings[5], (TextView) bindings[19]
                , (LinearLayout) bindings[8], (TextView) bindings[20]
                , (TextView) bindings[21], (TextView) bindings[22]
                , (NavigationView) bindings[0], (LinearLayout) bindings[11]
                , (TextView) bindings[16], (TextView) bindings[7]
                , (TextView) bindings[17], (TextView) bindings[10]
                , (TextView) bindings[18], (TextView) bindings[4]
                , (TextView) bindings[12], (TextView) bindings[13]
                , (TextView) bindings[3], (TextView) bindings[14]
                , (TextView) bindings[15], (TextView) bindings[2]
                , (TextView) bindings[23]);
        this.userCreationLayout.setTag(null);
        this.extraItem.setTag(null);
        this.identityVerificationLayout.setTag(null);
        this.firstLinkItem.setTag(null);
        this.secondLinkItem.setTag(null);
        this.generalItem.setTag(null);
        // Registering the included binding with setContainedBinding makes the library treat it as
        // a child of this one.
        this.loadingMenuBinding = (LottieBinding) bindings[24];
        setContainedBinding(this.loadingMenuBinding);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.primaryText = (TextView) bindings[6];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[9];
        this.secondaryText.setTag(null);
        this.navigationView.setTag(null);
        this.paymentLayout.setTag(null);
        this.thirdApprovedItem.setTag(null);
        this.userCreationStatus.setTag(null);
        this.fourthApprovedItem.setTag(null);
        this.identityVerificationStatus.setTag(null);
        this.fifthApprovedItem.setTag(null);
        this.headerActionText.setTag(null);
        this.tertiaryText.setTag(null);
        this.paymentStatus.setTag(null);
        this.headerInfoText.setTag(null);
        this.firstApprovedItem.setTag(null);
        this.secondApprovedItem.setTag(null);
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        // Lets the library look this binding up from its root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickListener11 = new BindingClickListener(this, 11);
        // The listeners exist before invalidateAll runs, so the first binding pass, triggered by
        // the 0x400 bit, has them to attach.
        this.clickListener6 = new BindingClickListener(this, 6);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener12 = new BindingClickListener(this, 12);
        this.clickListener9 = new BindingClickListener(this, 9);
        this.clickListener5 = new BindingClickListener(this, 5);
        this.clickListener1 = new BindingClickListener(this, 1);
        this.clickListener13 = new BindingClickListener(this, 13);
        this.clickListener8 = new BindingClickListener(this, 8);
        this.clickListener4 = new BindingClickListener(this, 4);
        this.clickListener14 = new BindingClickListener(this, 14);
        this.clickListener10 = new BindingClickListener(this, 10);
        this.clickListener7 = new BindingClickListener(this, 7);
        this.clickListener3 = new BindingClickListener(this, 3);
        // Replaces the initial -1 with 0x400 and invalidates the included binding, so the first
        // pass attaches the listeners and evaluates every LiveData section.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Accepts only variable id 4, the same id setViewModel passes to notifyPropertyChanged.
        // Any other id returns false, which tells the caller the variable was not bound here.
        if (4 == variableId) {
            setViewModel((MainMenuViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MainMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks 0x200 so every LiveData section reruns against the new view model and moves
            // its observer registrations to the new LiveData objects. For example, right after the
            // constructor the flags go from 0x400 to 0x600.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void onBindingClick(int sourceId, View callbackArg_0) {
        // Key of the one-entry map sent with each tracked tap. Its value is "approved" for the
        // five approved items (sources 5 to 9) and "all" for the two link items and the general
        // item (sources 11 to 13).
        AnalyticsParam sideMenuState = AnalyticsParam.ScreenState;
        // Shared start values for sources 2 to 4. If the step list or the step's status is null,
        // statusIndex stays -1 and that case's default branch runs.
        int statusIndex = -1;
        RegistrationStepStatus status = null;
        switch (sourceId) {
            // Each case copies this.viewModel into a local once and does nothing when it is null.
            // Source 1 is headerActionText, which only posts its navigation event.
            case 1: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigationEvents.post(NavigationEvent.HeaderAction.INSTANCE);
                }
                break;
            }
            case 2: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Sources 2 to 4 first require authRepository.isEnabled(). Otherwise the login
                    // error message is shown, and the break leaves the outer switch before any
                    // status is read.
                    if (!viewModel.authRepository.isEnabled()) {
                        viewModel.showMessage(R.string.identity_verification_error_login);
                        break;
                    }
                    // getValue returns the latest value without observing. A click that comes
                    // before registrationSteps has a value therefore finds null and falls to the
                    // default.
                    RegistrationSteps steps = viewModel.registrationSteps.getValue();
                    if (steps != null) {
                        status = steps.getVulogUserCreation();
                    }
                    // The null check comes first because a switch on a null enum inside
                    // statusIndex would throw NullPointerException.
                    if (status != null) {
                        statusIndex = statusIndex(status);
                    }
                    // For the account step, NOT_STARTED, VIDEO_CALL_REQUIRED and a missing status
                    // all reach the default, which shows the not_implemented message.
                    switch (statusIndex) {
                        case 1:
                            viewModel.showMessage(R.string.user_creation_done);
                            break;
                        case 2:
                            viewModel.showMessage(R.string.user_creation_in_progress);
                            break;
                        case 3:
                            viewModel.handleBlockedStep();
                            break;
                        default:
                            viewModel.showMessage(R.string.not_implemented);
                            break;
                    }
                }
                break;
            }
            // Source 3 is identityVerificationLayout. Here IN_PROGRESS, NOT_STARTED and
            // VIDEO_CALL_REQUIRED each post their own navigation event, and a missing status
            // (index -1) does nothing.
            case 3: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (!viewModel.authRepository.isEnabled()) {
                        viewModel.showMessage(R.string.identity_verification_error_login);
                        break;
                    }
                    RegistrationSteps steps = viewModel.registrationSteps.getValue();
                    if (steps != null) {
                        status = steps.getItmIdentityVerification();
                    }
                    if (status != null) {
                        statusIndex = statusIndex(status);
                    }
                    switch (statusIndex) {
                        case 1:
                            viewModel.showMessage(R.string.identity_verification_done_success);
                            break;
                        case 2:
                            viewModel.navigationEvents.post(NavigationEvent.OpenIdentityVerification.INSTANCE);
                            break;
                        case 3:
                            viewModel.handleBlockedStep();
                            break;
                        case 4:
                            viewModel.navigationEvents.post(NavigationEvent.ContinueIdentityVerification.INSTANCE);
                            break;
                        case 5:
                            viewModel.navigationEvents.post(NavigationEvent.RestartIdentityVerification.INSTANCE);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // Source 4 is paymentLayout. Any status other than SUCCESS, IN_PROGRESS or FAILED, a
            // missing one included, opens payment through the default branch.
            case 4: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (!viewModel.authRepository.isEnabled()) {
                        viewModel.showMessage(R.string.identity_verification_error_login);
                        break;
                    }
                    RegistrationSteps steps = viewModel.registrationSteps.getValue();
                    if (steps != null) {
                        status = steps.getAdyenPaymentVerification();
                    }
                    if (status != null) {
                        statusIndex = statusIndex(status);
                    }
                    switch (statusIndex) {
                        case 1:
                            viewModel.showMessage(R.string.payment_done);
                            break;
                        case 2:
                            viewModel.showMessage(R.string.payment_in_progress);
                            break;
                        case 3:
                            viewModel.handleBlockedStep();
                            break;
                        default:
                            viewModel.navigationEvents.post(NavigationEvent.OpenPayment.INSTANCE);
                            break;
                    }
                }
                break;
            }
            // Sources 5 to 9 are the five approved items. Each one tracks its tap under the
            // side-menu analytics key with state "approved" before it acts.
            case 5: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.WeSharePlusTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "approved")));
                    viewModel.navigationEvents.post(NavigationEvent.FirstApprovedItem.INSTANCE);
                }
                break;
            }
            case 6: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.RidesTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "approved")));
                    // This item does not navigate directly: it loads from
                    // shouldShowBusinessProfile, lets SecondApprovedItemHandler act on the result
                    // and hands the subscription to the view model.
                    viewModel.addDisposable(viewModel.shouldShowBusinessProfile.load().subscribe(new SecondApprovedItemHandler(viewModel)));
                }
                break;
            }
            case 7: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.PersonalDataTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "approved")));
                    viewModel.navigationEvents.post(NavigationEvent.ThirdApprovedItem.INSTANCE);
                }
                break;
            }
            case 8: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.FreeRidesTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "approved")));
                    viewModel.navigationEvents.post(NavigationEvent.FourthApprovedItem.INSTANCE);
                }
                break;
            }
            case 9: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.CreditsTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "approved")));
                    viewModel.navigationEvents.post(NavigationEvent.FifthApprovedItem.INSTANCE);
                }
                break;
            }
            // Source 10 is extraItem, which posts without tracking. executeBindings shows this
            // item only while debugMode holds true.
            case 10: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigationEvents.post(NavigationEvent.ExtraItem.INSTANCE);
                }
                break;
            }
            case 11: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.FaqTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "all")));
                    String link = viewModel.firstLink();
                    // firstLink() can return null. In that case an IllegalStateException is shown
                    // as an error, and the break skips the navigation post.
                    if (link == null) {
                        viewModel.notificationManager.showError(new IllegalStateException("No city selected"));
                        break;
                    }
                    viewModel.navigationEvents.post(new NavigationEvent.OpenFirstLink(link));
                }
                break;
            }
            // Follows the same steps as source 11, using secondLink() and OpenSecondLink.
            case 12: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.ImprintTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "all")));
                    String link = viewModel.secondLink();
                    if (link == null) {
                        viewModel.notificationManager.showError(new IllegalStateException("No city selected"));
                        break;
                    }
                    viewModel.navigationEvents.post(new NavigationEvent.OpenSecondLink(link));
                }
                break;
            }
            case 13: {
                MainMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackingService.track(TrackingEvent.LegalTap.INSTANCE, AnalyticsKeys.SideMenu.INSTANCE, MapsKt.mapOf(new Pair<>(sideMenuState, "all")));
                    viewModel.navigationEvents.post(NavigationEvent.GeneralItem.INSTANCE);
                }
                break;
            }
            case 14: {
                // refreshCounter lives in the view model and is raised with incrementAndGet. Taps
                // 10, 20, 30 and so on post the event, and the other taps are only counted. Taps
                // made while no view model is set are not counted.
                MainMenuViewModel viewModel = this.viewModel;
                // every tenth tap on the footer sends the event
                if (viewModel != null && viewModel.refreshCounter.incrementAndGet() % 10 == 0) {
                    viewModel.navigationEvents.post(NavigationEvent.FooterTapped.INSTANCE);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears mDirtyFlags under the lock. Changes marked while the views are being
        // updated therefore stay set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every section of this pass uses the same view model even if setViewModel
        // runs meanwhile.
        MainMenuViewModel viewModel = this.viewModel;
        boolean approvedItemsVisible;
        boolean registrationVisible;
        boolean menuItemsVisible;
        TextResource paymentStatusText;
        String footerTextValue;
        TextResource headerTextValue;
        TextResource identityVerificationStatusText;
        TextResource userCreationStatusText;
        boolean extraItemVisible;
        DrawableProvider paymentIcon;
        DrawableProvider userCreationIcon;
        DrawableProvider identityVerificationIcon;
        boolean headerInfoVisible;
        boolean headerActionVisible;
        // 0x7ff covers every bit. Each LiveData section's mask is its own bit plus 0x600, so it
        // runs when that LiveData changed, a new view model was set, or invalidateAll ran.
        // Example: a showBanner change sets only 0x40, so in a pass with flags 0x40 only
        // showBanner is read and only the 0x640 block below touches views.
        if ((0x7ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData<TextResource> headerTextData = viewModel != null ? viewModel.headerText : null;
                // Registers an observer for local field 0, or drops it when the LiveData is null.
                // Later changes to the value then reach onFieldChange with id 0.
                updateLiveDataRegistration(0, headerTextData);
                headerTextValue = headerTextData != null ? headerTextData.getValue() : null;
            } else {
                headerTextValue = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData extraItemVisibleData = viewModel != null ? viewModel.debugMode : null;
                updateLiveDataRegistration(1, extraItemVisibleData);
                // safeUnbox turns a null Boolean into false, so a LiveData that has no value yet
                // yields false.
                extraItemVisible = safeUnbox(extraItemVisibleData != null ? (Boolean) extraItemVisibleData.getValue() : null);
            } else {
                extraItemVisible = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData<Boolean> headerActionVisibleData = viewModel != null ? viewModel.showLogout : null;
                updateLiveDataRegistration(2, headerActionVisibleData);
                headerActionVisible = safeUnbox(headerActionVisibleData != null ? headerActionVisibleData.getValue() : null);
            } else {
                headerActionVisible = false;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<Boolean> approvedItemsVisibleData = viewModel != null ? viewModel.showMenuItems : null;
                updateLiveDataRegistration(3, approvedItemsVisibleData);
                approvedItemsVisible = safeUnbox(approvedItemsVisibleData != null ? approvedItemsVisibleData.getValue() : null);
            } else {
                approvedItemsVisible = false;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData<Boolean> headerInfoVisibleData = viewModel != null ? viewModel.showHeader : null;
                updateLiveDataRegistration(4, headerInfoVisibleData);
                headerInfoVisible = safeUnbox(headerInfoVisibleData != null ? headerInfoVisibleData.getValue() : null);
            } else {
                headerInfoVisible = false;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData footerTextData = viewModel != null ? viewModel.versionText : null;
                updateLiveDataRegistration(5, footerTextData);
                footerTextValue = footerTextData != null ? (String) footerTextData.getValue() : null;
            } else {
                footerTextValue = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Boolean> registrationVisibleData = viewModel != null ? viewModel.showBanner : null;
                updateLiveDataRegistration(6, registrationVisibleData);
                registrationVisible = safeUnbox(registrationVisibleData != null ? registrationVisibleData.getValue() : null);
            } else {
                registrationVisible = false;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<Boolean> loadingData = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(7, loadingData);
                // The inverse of loading. A null loading value unboxes to false, so
                // menuItemsVisible becomes true and the scroll view is shown; loading true gives
                // false.
                menuItemsVisible = safeUnbox(!safeUnbox(loadingData != null ? loadingData.getValue() : null));
            } else {
                menuItemsVisible = false;
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                LiveData<RegistrationNavDrawerItems> registrationItemsData = viewModel != null ? viewModel.registrationStatus : null;
                updateLiveDataRegistration(8, registrationItemsData);
                RegistrationNavDrawerItems registrationItems = registrationItemsData != null ? registrationItemsData.getValue() : null;
                NavDrawerItem paymentItem;
                NavDrawerItem identityVerificationItem;
                NavDrawerItem userCreationItem;
                // A null item list, or a null item inside it, leaves that step's text and icon
                // null. setTextResource and setIconResource turn null into an empty text and no
                // icon.
                if (registrationItems != null) {
                    paymentItem = registrationItems.getAdyen();
                    identityVerificationItem = registrationItems.getItm();
                    userCreationItem = registrationItems.getAccount();
                } else {
                    identityVerificationItem = null;
                    userCreationItem = null;
                    paymentItem = null;
                }
                if (paymentItem != null) {
                    paymentStatusText = paymentItem.getText();
                    paymentIcon = paymentItem.getIcon();
                } else {
                    paymentStatusText = null;
                    paymentIcon = null;
                }
                if (identityVerificationItem != null) {
                    identityVerificationStatusText = identityVerificationItem.getText();
                    identityVerificationIcon = identityVerificationItem.getIcon();
                } else {
                    identityVerificationIcon = null;
                    identityVerificationStatusText = null;
                }
                if (userCreationItem != null) {
                    userCreationStatusText = userCreationItem.getText();
                    userCreationIcon = userCreationItem.getIcon();
                } else {
                    userCreationStatusText = null;
                    userCreationIcon = null;
                }
            } else {
                identityVerificationIcon = null;
                userCreationStatusText = null;
                identityVerificationStatusText = null;
                paymentStatusText = null;
                userCreationIcon = null;
                paymentIcon = null;
            }
        } else {
            extraItemVisible = false;
            identityVerificationIcon = null;
            userCreationStatusText = null;
            menuItemsVisible = false;
            headerInfoVisible = false;
            identityVerificationStatusText = null;
            paymentIcon = null;
            approvedItemsVisible = false;
            registrationVisible = false;
            paymentStatusText = null;
            headerActionVisible = false;
            userCreationIcon = null;
            headerTextValue = null;
            footerTextValue = null;
        }
        // Listeners depend on nothing observable, so they are attached only when invalidateAll has
        // set 0x400, not on every change.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.userCreationLayout.setOnClickListener(clickListener2);
            this.extraItem.setOnClickListener(clickListener10);
            this.identityVerificationLayout.setOnClickListener(clickListener3);
            this.firstLinkItem.setOnClickListener(clickListener11);
            this.secondLinkItem.setOnClickListener(clickListener12);
            this.generalItem.setOnClickListener(clickListener13);
            this.paymentLayout.setOnClickListener(clickListener4);
            this.thirdApprovedItem.setOnClickListener(clickListener7);
            this.fourthApprovedItem.setOnClickListener(clickListener8);
            this.fifthApprovedItem.setOnClickListener(clickListener9);
            this.headerActionText.setOnClickListener(clickListener1);
            this.firstApprovedItem.setOnClickListener(clickListener5);
            this.secondApprovedItem.setOnClickListener(clickListener6);
            this.footerText.setOnClickListener(clickListener14);
        }
        // All three registration rows share the single showBanner value.
        if ((dirtyFlags & 0x640L) != 0L) {
            ViewVisibilityKt.showIf(this.userCreationLayout, registrationVisible);
            ViewVisibilityKt.showIf(this.identityVerificationLayout, registrationVisible);
            ViewVisibilityKt.showIf(this.paymentLayout, registrationVisible);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewVisibilityKt.showIf(this.extraItem, extraItemVisible);
        }
        // The included loading layout receives the same view model whenever it changes and on full
        // invalidation.
        if ((dirtyFlags & 0x600L) != 0L) {
            this.loadingMenuBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            ViewVisibilityKt.showIf(this.scrollView, menuItemsVisible);
        }
        // The names cross over here: primaryText, secondaryText and tertiaryText receive the
        // account, identity-verification and payment icons.
        if ((dirtyFlags & 0x700L) != 0L) {
            setIconResource(this.primaryText, userCreationIcon);
            setIconResource(this.secondaryText, identityVerificationIcon);
            setTextResource(this.userCreationStatus, userCreationStatusText);
            setTextResource(this.identityVerificationStatus, identityVerificationStatusText);
            setIconResource(this.tertiaryText, paymentIcon);
            setTextResource(this.paymentStatus, paymentStatusText);
        }
        // All five approved items share the single showMenuItems value.
        if ((dirtyFlags & 0x608L) != 0L) {
            ViewVisibilityKt.showIf(this.thirdApprovedItem, approvedItemsVisible);
            ViewVisibilityKt.showIf(this.fourthApprovedItem, approvedItemsVisible);
            ViewVisibilityKt.showIf(this.fifthApprovedItem, approvedItemsVisible);
            ViewVisibilityKt.showIf(this.firstApprovedItem, approvedItemsVisible);
            ViewVisibilityKt.showIf(this.secondApprovedItem, approvedItemsVisible);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            ViewVisibilityKt.showIf(this.headerActionText, headerActionVisible);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            ViewVisibilityKt.showIf(this.headerInfoText, headerInfoVisible);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            setTextResource(this.headerText, headerTextValue);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, footerTextValue);
        }
        // Runs the included binding's pending work in the same pass, after this binding's views
        // are set.
        executeBindingsOn(loadingMenuBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included loading binding also counts; it is checked outside this
        // binding's lock.
        if (this.loadingMenuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any bits already set are replaced by 0x400.
            // That value still matches 0x7ff and every 0x600-based mask, so all sections run.
            mDirtyFlags = 0x400L;
        }
        this.loadingMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // Local field ids 0 to 8 map to bits 1 << id; for example, id 8 (registrationStatus) sets
        // 0x100. Only fieldId 0, which is what a LiveData change reports, marks the bit and
        // returns true, and a true result makes the library request a rebind. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData observers follow the same lifecycle.
        // Without an owner, LiveData changes are not observed.
        this.loadingMenuBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The position of a step's status in the click cases above: SUCCESS 1, IN_PROGRESS 2, FAILED 3,
     * NOT_STARTED 4, VIDEO_CALL_REQUIRED 5 (the order in which the menu's cases name them).
     */
    private static int statusIndex(RegistrationStepStatus status) {
        // Callers pass only non-null values. Any constant not listed maps to -1, which each click
        // case treats through its default branch.
        switch (status) {
            case SUCCESS: return 1;
            case IN_PROGRESS: return 2;
            case FAILED: return 3;
            case NOT_STARTED: return 4;
            case VIDEO_CALL_REQUIRED: return 5;
            default: return -1;
        }
    }

    /** A step's or the header's text; none clears the view. */
    private static void setTextResource(TextView view, TextResource text) {
        view.setText(text != null ? text.resolve(view.getContext()) : null);
    }

    /** A step's icon at the end of its text view; none removes it. */
    private static void setIconResource(TextView view, DrawableProvider icon) {
        // Relative placement puts the icon in the end slot: on the right in left-to-right layouts
        // and on the left in right-to-left ones. Intrinsic bounds size the icon from the drawable
        // itself.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                icon != null ? icon.createDrawable(view.getContext()) : null, null);
    }
}
