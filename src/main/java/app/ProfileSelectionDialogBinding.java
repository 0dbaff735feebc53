package app;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.we.weshare.R;
import app.core.BusinessProfileViewModel2;
import app.core.ProfileSelectionBinding;

/**
 * The fragment_dialog_profile_selection binding: the progress while the payment method loads, the
 * business profile's company and the payment method line (observed with the lifecycle owner set
 * before the view model).
 */
public class ProfileSelectionDialogBinding extends ProfileSelectionBinding {
  private final View loading;
  private final TextView businessName;
  private final TextView payment;

  public ProfileSelectionDialogBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    loading = view.findViewById(R.id.profileSelectionLoading);
    businessName = view.findViewById(R.id.profileSelectionBusinessName);
    payment = view.findViewById(R.id.profileSelectionPayment);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(BusinessProfileViewModel2 viewModel) {
    mViewModel = viewModel;
    LifecycleOwner owner = getLifecycleOwner();
    if (owner != null) {
      viewModel.getLoading().observe(owner, isLoading -> loading.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE));
      viewModel.getBusinessName().observe(owner, businessName::setText);
      viewModel.getState().observe(owner, text -> payment.setText(text.resolve(payment.getContext())));
    }
  }
}
