package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment;
import com.we.weshare.registration.phone.EnterPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The EnterPhoneActivity branch (tag 1) of the merged fragment-attach listeners: the phone step's
 * country-code selector gets the listener that hands the picked prefix to the step. Tags 0 (the
 * mobile-number screen) and 2 (the rental action sheet) wait in
 * src/pending/java/app/core/FragmentAttachListener.java until their screens are in the build, and
 * are ignored here.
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
            case 1: {
                EnterPhoneActivity enterPhoneActivity = (EnterPhoneActivity) host;
                Intrinsics.checkNotNull(enterPhoneActivity, "");
                Intrinsics.checkNotNull(fragment, "fragment");
                if (fragment instanceof CountryCodeSelectorFragment) {
                    ((CountryCodeSelectorFragment) fragment).setListener(new PhoneCountryCodeListener(enterPhoneActivity));
                }
                return;
            }
            default:
                return;
        }
    }
}
