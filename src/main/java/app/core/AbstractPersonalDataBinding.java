package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

/**
 * Binding of R.layout.activity_personal_data (common.ActivityPersonalDataBinding): the collapsing
 * app bar over the coordinator that holds the two forms; PersonalDataBinding binds the
 * PersonalDataViewModel (variable 4).
 */
public abstract class AbstractPersonalDataBinding extends ViewDataBinding {
    public final WeShareCollapsingAppBar appBar;
    public final CoordinatorLayout coordinatorLayout;
    protected PersonalDataViewModel viewModel;

    protected AbstractPersonalDataBinding(Object bindingComponent, View root, int localFieldCount,
                                          WeShareCollapsingAppBar appBar, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
    }
}
