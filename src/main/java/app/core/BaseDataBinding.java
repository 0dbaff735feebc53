package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

/**
 * Binding of R.layout.activity_personal_data_private_and_business, the form PersonalDataBinding
 * shows for an account with a business profile. The first commit's binding of that form
 * (PersonalDataBinding2, src/pending) is another version's (its view model has a navigator, an
 * upload trigger and other fields); this one holds the view model it is given and binds no view.
 */
public class BaseDataBinding extends ViewDataBinding {
    protected PersonalDataViewModel mViewModel;

    public BaseDataBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        view.setTag(null);
        view.setTag(R.id.dataBinding, this);
    }

    public void setViewModel(final PersonalDataViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (variableId != 4) {
            return false;
        }
        setViewModel((PersonalDataViewModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
