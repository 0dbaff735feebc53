package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment;
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity;
import com.we.weshare.registration.phone.EnterPhoneActivity;
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment;
import com.we.weshare.rental.bottomsheet.action.carsleeping.EndStopOverSleepingDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mobile-number screen's (tag 0) and the phone step's (tag 1) branches of the merged
 * fragment-attach listeners: their country-code selector gets the listener that hands the picked
 * prefix to the screen; tag 2 is the rental action sheet's.
 */
public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final int tag;
    public final Object host;

    public FragmentAttachListener(Object host, int n) {
        this.tag = n;
        this.host = host;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        switch (this.tag) {
            case 0: {
                UpdateMobileNumberActivity updateMobileNumberActivity = (UpdateMobileNumberActivity) this.host;
                Intrinsics.checkNotNull(updateMobileNumberActivity, "");
                Intrinsics.checkNotNull(fragment, "fragment");
                if (fragment instanceof CountryCodeSelectorFragment) {
                    ((CountryCodeSelectorFragment) fragment).setListener(new CountryCodeListener(updateMobileNumberActivity));
                }
                return;
            }
            case 1: {
                EnterPhoneActivity enterPhoneActivity = (EnterPhoneActivity) host;
                Intrinsics.checkNotNull(enterPhoneActivity, "");
                Intrinsics.checkNotNull(fragment, "fragment");
                if (fragment instanceof CountryCodeSelectorFragment) {
                    ((CountryCodeSelectorFragment) fragment).setListener(new PhoneCountryCodeListener(enterPhoneActivity));
                }
                return;
            }
            case 2: {
                // The action sheet keeps the end-stopover sleeping dialog attached to its child
                // manager, so that a later Closed or Hidden event can dismiss it.
                RentalActionFragment rentalActionFragment = (RentalActionFragment) host;
                Intrinsics.checkNotNull(rentalActionFragment, "");
                Intrinsics.checkNotNull(fragment, "fragment");
                if (fragment instanceof EndStopOverSleepingDialog) {
                    rentalActionFragment.setStopOverSleepingDialog((EndStopOverSleepingDialog) fragment);
                }
                return;
            }
            default:
                return;
        }
    }
}
