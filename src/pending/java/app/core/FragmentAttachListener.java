package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment;
import com.we.weshare.registration.phone.EnterPhoneActivity;
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment;
import com.we.weshare.rental.bottomsheet.action.carsleeping.EndStopOverSleepingDialog;

public final class FragmentAttachListener implements FragmentLifecycleCallbacks {
    public final int tag;
    public final Object host;

    public FragmentAttachListener(Object host, int n) {
        this.tag = n;
        this.host = host;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        switch (this.tag) {
            default: {
                RentalActionFragment rentalActionFragment = (RentalActionFragment) host;
                int n = RentalActionFragment.FLAG_NONE;
                Intrinsics.checkNotNull(rentalActionFragment, "");
                Intrinsics.checkNotNull(fragment, "fragment");
                if (!(fragment instanceof EndStopOverSleepingDialog)) return;
                EndStopOverSleepingDialog endStopOverSleepingDialog = (EndStopOverSleepingDialog) fragment;
                rentalActionFragment.endStopOverSleepingDialog = endStopOverSleepingDialog;
                return;
            }
        }
    }
}
