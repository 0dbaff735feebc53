/*
 * Holds the private personal-data form's views as public final fields, each set once by the
 * constructor, plus the view model a subclass receives through setViewModel. This abstract class
 * does no binding itself. A subclass passes in the views it has looked up and implements
 * setViewModel.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

/**
 * Binding of R.layout.activity_personal_data_private, the personal-data form of an account without
 * a business profile: its 26 views in the order PersonalDataBinding3 (which binds the
 * PersonalDataViewModel, variable 4) hands them over.
 */
public abstract class PersonalDataPrivateBinding extends ViewDataBinding {
    public final TextView errorMessageText;
    public final TextView updateAddressButton;
    public final TextView editDetailsButton;
    public final TextView toggleButton;
    public final View dividerAddress;
    public final View dividerEmail;
    /**
     * Typed as View, not TextView, so text methods need a cast.
     */
    public final View fingerprintLabel;
    public final View dividerName;
    public final View dividerPayment;
    public final View dividerPhone;
    /**
     * The drivers-licence section arrives as its own binding, so its views are reached through
     * this object, not as fields here.
     */
    public final DriversLicenseDataBinding driversLicenseData;
    public final TextView phoneNumberText;
    /**
     * The only switch-typed field; every other view is a TextView or a plain View.
     */
    public final SwitchMaterial fingerprintSwitch;
    public final TextView labelEmail;
    public final TextView labelName;
    public final TextView labelPayment;
    public final TextView labelPhone;
    public final TextView lableAddress;
    public final TextView customerSupportButton;
    public final TextView fingerprintDescription;
    public final TextView updateStatusButton;
    public final TextView paymentStatusText;
    public final TextView firstNameText;
    public final TextView lastNameText;
    public final TextView closeButton;
    public final TextView paymentInfoText;
    /**
     * Null until a subclass sets it, because the constructor never assigns it.
     */
    protected PersonalDataViewModel mViewModel;

    /**
     * Arguments are assigned by position. Swapping two of the same type, such as two TextViews,
     * still compiles but wires the wrong view into a field.
     */
    protected PersonalDataPrivateBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView errorMessageText,
            TextView updateAddressButton,
            TextView editDetailsButton,
            TextView toggleButton,
            View dividerAddress,
            View dividerEmail,
            View fingerprintLabel,
            View dividerName,
            View dividerPayment,
            View dividerPhone,
            DriversLicenseDataBinding driversLicenseData,
            TextView phoneNumberText,
            SwitchMaterial fingerprintSwitch,
            TextView labelEmail,
            TextView labelName,
            TextView labelPayment,
            TextView labelPhone,
            TextView lableAddress,
            TextView customerSupportButton,
            TextView fingerprintDescription,
            TextView updateStatusButton,
            TextView paymentStatusText,
            TextView firstNameText,
            TextView lastNameText,
            TextView closeButton,
            TextView paymentInfoText) {
        // localFieldCount is the number of observable fields the subclass tracks; the base class
        // sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.errorMessageText = errorMessageText;
        this.updateAddressButton = updateAddressButton;
        this.editDetailsButton = editDetailsButton;
        this.toggleButton = toggleButton;
        this.dividerAddress = dividerAddress;
        this.dividerEmail = dividerEmail;
        this.fingerprintLabel = fingerprintLabel;
        this.dividerName = dividerName;
        this.dividerPayment = dividerPayment;
        this.dividerPhone = dividerPhone;
        this.driversLicenseData = driversLicenseData;
        this.phoneNumberText = phoneNumberText;
        this.fingerprintSwitch = fingerprintSwitch;
        this.labelEmail = labelEmail;
        this.labelName = labelName;
        this.labelPayment = labelPayment;
        this.labelPhone = labelPhone;
        this.lableAddress = lableAddress;
        this.customerSupportButton = customerSupportButton;
        this.fingerprintDescription = fingerprintDescription;
        this.updateStatusButton = updateStatusButton;
        this.paymentStatusText = paymentStatusText;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.closeButton = closeButton;
        this.paymentInfoText = paymentInfoText;
    }

    /**
     * Each subclass decides what setting the view model binds; this class only declares the
     * method.
     */
    public abstract void setViewModel(PersonalDataViewModel viewModel);
}
