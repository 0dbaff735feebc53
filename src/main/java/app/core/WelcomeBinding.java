/*
 * Data binding for the welcome screen: it fills the view fields from the layout, attaches three
 * click listeners, sets the title and routes those clicks to the WelcomeViewModel. mDirtyFlags
 * records pending work, with bit 1 for a new view model from setVariable and bit 2 for a full
 * invalidation. executeBindings takes and clears the flags under the object's lock and reacts only
 * to bit 2. Each BindingClickListener calls back into onBindingClick with its id, and that method
 * reads the view model at click time, so a click before a view model is set does nothing.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.registration.signin.WelcomeViewModel;

/**
 * Binding for the welcome screen. Clicks pass through BindingClickListener ids 1 to 3 into onBindingClick.
 */
public class WelcomeBinding extends ActivityWelcomeBinding implements BindingClickListener.Listener {

    public final View.OnClickListener mCallbackAction2;

    public final View.OnClickListener mCallbackAction3;

    public final View.OnClickListener mCallbackAction1;

    public long mDirtyFlags;

    /**
     * Maps views that have an id but no binding tag to slots 5 to 7 of the bindings array; slots 0
     * to 4 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pricing_image, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.logo, 7);
    }

    public WelcomeBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills an array of 8 slots from the layout: tagged views first, then the ids
        // listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (Button) bindings[4],
                (ImageView) bindings[7],
                (TextView) bindings[1],
                (ImageView) bindings[5],
                (Button) bindings[3],
                (Toolbar) bindings[6]);
        // All bits stay set until invalidateAll below narrows the flags to bit 2.
        mDirtyFlags = -1L;

        // Clears the binding tags left on the views after mapping; setRootTag then links this
        // binding to the root view.
        container.setTag(null);
        learnMoreText.setTag(null);
        signInButton.setTag(null);
        titleText.setTag(null);
        signUpButton.setTag(null);
        setRootTag(view);
        // These ids must match the cases in onBindingClick: 1 learn more, 2 sign up, 3 sign in.
        mCallbackAction2 = new BindingClickListener(this, 2);
        mCallbackAction3 = new BindingClickListener(this, 3);
        mCallbackAction1 = new BindingClickListener(this, 1);

        // Schedules the first executeBindings, which attaches the listeners and the title text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending bit 1 is dropped; executeBindings
            // does not read bit 1 in any case.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 4 is the variable id accepted for the view model; any other id leaves state unchanged
        // and returns false.
        if (4 == variableId) {
            this.mViewModel = (WelcomeViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and then clearing under the lock means a flag set while binding runs
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // flag 2 is set only by invalidateAll, so listeners and the title are bound once
        if ((dirtyFlags & 0x2L) != 0) {
            learnMoreText.setOnClickListener(mCallbackAction1);
            signInButton.setOnClickListener(mCallbackAction3);

            titleText.setText(R.string.onboarding_title);
            signUpButton.setOnClickListener(mCallbackAction2);
        }
    }

    @Override
    public final void onBindingClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        switch (sourceId) {
            // Learn more: a null view model ignores the tap. Otherwise the tap is tracked before
            // the URL check, so the event is recorded even when the error is shown.
            case 1: {
                WelcomeViewModel viewModel = mViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.getTrackingService().track(TrackingEvent.LearnMoreTap.INSTANCE, AnalyticsKeys.SignIn.INSTANCE, java.util.Collections.emptyMap());

                    String termsUrl = viewModel.getCityService().getLanguage();
                    // A missing terms URL shows an error instead of opening a page.
                    if (termsUrl == null) {
                        viewModel.getNotificationManager().showError(new IllegalStateException("No city selected"));
                        break;
                    } else {
                        viewModel.getUiEvents().setValue(new WelcomeViewModel.WelcomeEvent.LearnMore(termsUrl));
                    }
                }
                break;
            }
            case 3: {
                WelcomeViewModel viewModel = mViewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // The context comes from the root view and is passed on to the Firebase
                    // sign-in.
                    Context context = getRoot().getContext();
                    viewModel.getTrackingService().track(TrackingEvent.SignInWeshareTap.INSTANCE, AnalyticsKeys.SignIn.INSTANCE, java.util.Collections.emptyMap());

                    // Offline the tap ends with the message. An app that signs in by itself opens
                    // the log-in screen; otherwise a new sign-in starts.
                    if (!viewModel.isNetworkUnavailable()) {
                        if (viewModel.getFeatureConfigService().isNativeLoginEnabled()) {
                            viewModel.getUiEvents().setValue(WelcomeViewModel.WelcomeEvent.Dismissed.INSTANCE);
                        } else {
                            viewModel.signInWithFirebaseToken(context, false);
                        }
                    }
                }
                break;
            }
            // Sign up button: delegates to onSignInRequested with the root view's context. As the
            // last case it needs no break.
            case 2: {
                WelcomeViewModel viewModel = mViewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onSignInRequested(getRoot().getContext());
                }
            }
        }
    }
}
