/*
 * Data binding for an onboarding screen. It maps the layout's views and binds one view model
 * variable. On each rebind it loads the car image from two LiveData values, sets the step headers,
 * wires the continue button and fills the help tag view. Changes are recorded as bits in
 * dirtyFlags under a lock, and executeBindings takes and clears them before updating only the
 * views whose bits are set. The bits are 0x1 for the image path LiveData, 0x2 for the fallback
 * image id LiveData, 0x4 for the view model and 0x8 for full setup from invalidateAll.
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

public class OnboardingBinding extends ActivityOnboardingId3Binding implements BindingClickListener.Listener {

    /**
     * Maps the ids of views that have no expressions to their slots in the array filled by
     * mapBindings. The slots match the casts in the private constructor; for example, R.id.toolbar
     * maps to slot 6, which is cast to Toolbar.
     */
    public static final SparseIntArray viewIdIndices;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x8 before
     * any binding runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Built once with id 1; clicks on the views it is attached to come back through
     * onBindingClick.
     */
    public final View.OnClickListener clickListener;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.toolbar, 6);
        viewIdIndices.put(R.id.step1, 7);
        viewIdIndices.put(R.id.body_step2, 8);
        viewIdIndices.put(R.id.body_step1, 9);
        viewIdIndices.put(R.id.rear_lights, 10);
        viewIdIndices.put(R.id.bubble_info1, 11);
        viewIdIndices.put(R.id.bubble_info2, 12);
        viewIdIndices.put(R.id.guideline_car_img, 13);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View view) {
        // 14 is the slot count: index 0 is the root layout, 1 to 5 are the views whose tags are
        // cleared below, and 6 to 13 come from viewIdIndices.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIdIndices));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of LiveData observers this binding can hold, matching local field ids 0
        // and 1 in onFieldChange.
        super(bindingComponent, view, 2, (TextView) bindings[9], (TextView) bindings[8], (ImageView) bindings[11],
                (ImageView) bindings[12], (ImageView) bindings[4], (Guideline) bindings[13], (TextView) bindings[1],
                (TextView) bindings[2], (HelpTagView) bindings[3], (LoadingFAB) bindings[5], (ImageView) bindings[10],
                (Group) bindings[7], (Toolbar) bindings[6]);
        // mapBindings found these views by their tags, so the tags are cleared once the views are
        // mapped.
        carImage.setTag(null);
        headerStep1.setTag(null);
        headerStep2.setTag(null);
        helpTagView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        fab.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be looked up again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        clickListener = new BindingClickListener(this, 1);
        // Sets only bit 0x8 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the view model. Any other id returns false, telling the caller that the
        // variable was not handled.
        if (4 == variableId) {
            viewModel = (OnboardingViewModel) variable;
            synchronized (this) {
                // Bit 0x4 makes the next executeBindings re-read the view model's data and help
                // configuration.
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onBindingClick(int i, View view) {
        OnboardingViewModel viewModel = this.viewModel;
        // With no view model set yet, the click is dropped.
        if ((viewModel != null) ? true : false) {
            viewModel.onContinueClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives while
        // binding is running marks the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer tagImageId = null;
        int tagImageIdJavaLang = 0;
        OnboardingViewModel viewModel = this.viewModel;
        List<HelpConfigItem> viewModelHelpConfig = null;
        AnalyticsKeys viewModelTrackingScreen = null;
        ImageRequest.Listener requestListener = null;
        String vehicleImagePath = null;
        OnboardingVehicleViewModel vehicle = null;
        LiveData<String> imagePathLiveData = null;
        LiveData<Integer> fallbackImageIdLiveData = null;

        // Any of the four bits forces a re-read of the whole view model chain. For example, a new
        // image path (0x1) re-reads the vehicle and both LiveData values, so the image always gets
        // its path and fallback id together.
        if ((0xfL & dirtyFlags) != 0) {

            // helpConfig and trackingScreen are read only when the view model (0x4) or full setup
            // (0x8) is dirty, because changes to the LiveData values do not affect them.
            if (((dirtyFlags & 0xcL) != 0)) {

                if (viewModel != null) {
                    // read helpConfig
                    viewModelHelpConfig = viewModel.getHelpConfig();
                    // read trackingScreen
                    viewModelTrackingScreen = viewModel.getTrackingScreen();
                }
            }
            if (viewModel != null) {
                // read requestListener
                requestListener = viewModel.getRequestListener();
                // read vehicle
                vehicle = viewModel.getOnboardingVehicleViewModel();
            }


            if (vehicle != null) {
                // read vehicle.imagePath
                imagePathLiveData = vehicle.getImagePathData();
                // read vehicle.fallbackImageId
                fallbackImageIdLiveData = vehicle.getFallbackImageIdData();
            }
            // Registration moves the observer to the current LiveData, or drops it when that
            // LiveData is null. Later changes arrive in onFieldChange as local field 0 or 1.
            updateLiveDataRegistration(0, imagePathLiveData);
            updateLiveDataRegistration(1, fallbackImageIdLiveData);


            if (imagePathLiveData != null) {
                vehicleImagePath = imagePathLiveData.getValue();
            }
            if (fallbackImageIdLiveData != null) {
                tagImageId = fallbackImageIdLiveData.getValue();
            }
            // safeUnbox turns a missing fallback id into 0.
            tagImageIdJavaLang = ViewDataBinding.safeUnbox(tagImageId);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            CoroutineBuilders.loadImage(this.carImage, vehicleImagePath, tagImageIdJavaLang, requestListener);
        }
        // Bit 0x8 comes only from invalidateAll, so the headers and the click listener are set
        // once per full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            TextResourceBindings.setTextFromResource(this.headerStep1, R.string.ID_3_onboarding_step1_title, headerStep1);
            TextResourceBindings.setTextFromResource(this.headerStep2, R.string.ID_3_onboarding_step2_title, headerStep2);
            this.fab.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.helpTagView.setData(viewModelHelpConfig);
            this.helpTagView.setTrackingSourceScreen(viewModelTrackingScreen);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x8 loses no pending work, because every test in
            // executeBindings includes that bit.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the image path LiveData and 1 is the fallback id LiveData, as
        // registered in executeBindings. A true return asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVehicleImagePath((LiveData<String>) object, fieldId);
            case 1:
                return onChangeVehicleFallbackImageId((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVehicleImagePath(LiveData<String> myVehicleImagePath, int fieldId) {
        // Only fieldId 0 sets the flag; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleFallbackImageId(LiveData<Integer> myVehicleFallbackImageId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
