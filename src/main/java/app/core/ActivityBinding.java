/*
 * Binds an onboarding view model to the onboarding steps screen. The constructor places the
 * layout's views into fourteen slots, and executeBindings then copies view-model data into them
 * whenever bits in dirtyFlags are set. Changes to the image path LiveData set bit 0x1 and changes
 * to the fallback image LiveData set 0x2. setVariable replacing the view model sets 0x4, and
 * invalidateAll sets 0x8. Each pass clears the flags under the object lock, reads the view model
 * again, re-registers both LiveData observers and updates only the views whose bits are set.
 * Clicks on the continue button return through onBindingClick to the view model.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import coil.request.ImageRequest;

import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;
import com.we.weshare.help.view.HelpTagView;
import com.we.weshare.onboarding.OnboardingViewModel;

import java.util.List;

/**
 * Data binding for the onboarding steps screen.
 */
public class ActivityBinding extends ActivityOnboardingEgolfBinding implements BindingClickListener.Listener {

    /**
     * Gives binding-array slots 6 to 13 to views found by id. The constructor casts every one of
     * the fourteen slots to a fixed view type, so a slot number changed here must also change
     * there.
     */
    public static final SparseIntArray ID_INDEX_MAP;

    static {
        ID_INDEX_MAP = new SparseIntArray();
        ID_INDEX_MAP.put(R.id.toolbar, 6);

        ID_INDEX_MAP.put(R.id.step1, 7);

        ID_INDEX_MAP.put(R.id.body_step2, 8);

        ID_INDEX_MAP.put(R.id.body_step1, 9);
        ID_INDEX_MAP.put(R.id.rear_lights, 10);
        ID_INDEX_MAP.put(R.id.bubble_info1, 11);
        ID_INDEX_MAP.put(R.id.bubble_info2, 12);

        ID_INDEX_MAP.put(R.id.guideline_car_img, 13);
    }

    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public ActivityBinding(DataBindingComponent bindingComponent, View rootView) {
        // 14 is the slot count, one more than the highest index (13) used in ID_INDEX_MAP.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 14, null, ID_INDEX_MAP));
    }

    private ActivityBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The 2 is the number of observed local fields, matching slots 0 and 1 used with
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, rootView, 2, (TextView) bindings[9], (TextView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[4], (Guideline) bindings[13], (TextView) bindings[1], (TextView) bindings[2], (HelpTagView) bindings[3], (LoadingFAB) bindings[5], (ImageView) bindings[10], (Group) bindings[7], (Toolbar) bindings[6]);

        // invalidateAll at the end of the constructor overwrites this, leaving exactly 0x8, which
        // passes every mask check, so the first pass binds every view.
        this.dirtyFlags = -1;

        this.carImage.setTag(null);
        this.headerStep1.setTag(null);
        this.headerStep2.setTag(null);

        this.helpTagView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);


        this.fab.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        rootView.setTag(R.id.dataBinding, this);
        // The fab is the only view given this listener, which is why onBindingClick ignores source
        // id 1.
        this.clickListener = new BindingClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        List<HelpConfigItem> helpConfig = null;
        AnalyticsKeys trackingSourceScreen = null;

        OnboardingViewModel viewModel = this.viewModel;

        int fallbackId = 0;

        ImageRequest.Listener imageRequestListener = null;

        String imagePath = null;

        // Any set bit reads the view model again. For example, bit 0x1 alone (image path changed)
        // still reloads the car image but skips the headers (0x8) and the help tag (0xc).
        if ((dirtyFlags & 0xfL) != 0) {
            // Help config and tracking screen only change with a new view model (0x4) or a full
            // rebind (0x8).
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    helpConfig = viewModel.getHelpConfig();
                    trackingSourceScreen = viewModel.getTrackingScreen();
                }
            }

            OnboardingVehicleViewModel tBar = null;
            if (viewModel != null) {
                imageRequestListener = viewModel.getRequestListener();
                tBar = viewModel.getOnboardingVehicleViewModel();
            }

            LiveData<String> imagePathData;
            LiveData<Integer> fallbackImageIdData;

            if (tBar != null) {
                imagePathData = tBar.getImagePathData();
                fallbackImageIdData = tBar.getFallbackImageIdData();
            } else {
                imagePathData = null;
                fallbackImageIdData = null;
            }
            // Registering on every pass moves the observers to the current vehicle LiveData, or to
            // none when it is null, and keeps slot ids 0 and 1 in step with onFieldChange.
            updateLiveDataRegistration(0, imagePathData);
            updateLiveDataRegistration(1, fallbackImageIdData);


            if (imagePathData != null) {
                imagePath = imagePathData.getValue();
            }

            // safeUnbox turns a missing LiveData or a null value into 0.
            fallbackId = ViewDataBinding.safeUnbox(fallbackImageIdData != null ? fallbackImageIdData.getValue() : null);
        }


        if ((dirtyFlags & 0xfL) != 0) {
            CoroutineBuilders.loadImage(this.carImage, imagePath, fallbackId, imageRequestListener);
        }

        // Static header text and the click listener are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            TextResourceBindings.setTextFromResource(this.headerStep1, R.string.eGolf_onboarding_step1_title, headerStep1);
            TextResourceBindings.setTextFromResource(this.headerStep2, R.string.eGolf_onboarding_step2_title, headerStep2);
            this.fab.setOnClickListener(this.clickListener);
        }


        if ((dirtyFlags & 0xcL) != 0) {
            this.helpTagView.setData(helpConfig);
            this.helpTagView.setTrackingSourceScreen(trackingSourceScreen);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Returning true reports the
     * change so a rebind follows, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTBarImagePathData((LiveData<String>) observable, fieldId);
            case 1:
                return onChangeTBarFallbackImageIdData((LiveData<Integer>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeTBarImagePathData(LiveData<String> imagePathData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting bit 0x1 makes the next pass
        // reload the car image.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTBarFallbackImageIdData(LiveData<Integer> fallbackImageIdData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onBindingClick(int sourceId, View view) {
        OnboardingViewModel viewModel = this.viewModel;
        boolean hasViewModel = (viewModel != null);
        if (hasViewModel) {
            viewModel.onContinueClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object newValue) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.viewModel = (OnboardingViewModel) newValue;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
