/*
 * Adapts several unrelated callback interfaces onto one class. The constructor stores a target
 * object and a variant number, and each listener method casts the target to the type it needs.
 * Only onComplete branches on the variant: variant 15 finishes remote config setup for the
 * application, and every other variant copies a task's text result to the clipboard. onSuccess
 * raises a help screen's update flag, test checks the cached account status, and onFragmentResult
 * starts a reservation. A target of the wrong type for the call it receives fails with
 * ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.we.weshare.WeshareApplication;
import com.we.weshare.account.data.ActionStatus;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.rental.map.MainActivityViewModel;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingCallback implements OnCompleteListener, OnSuccessListener, Predicate<Object>, androidx.fragment.app.FragmentResultListener {
    /**
     * Receiver of the dispatched call; its runtime type must match what the reached branch casts
     * it to.
     */
    public final Object target;
    /**
     * Read only by onComplete; the other three methods ignore it.
     */
    public final int variant;

    public DispatchingCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Variant 22: the package selector asks the action sheet to reserve. A bundle without the key
     * reads as false, so the reservation runs only when the flag is explicitly true.
     */
    @Override
    public void onFragmentResult(String requestKey, android.os.Bundle bundle) {
        com.we.weshare.rental.bottomsheet.action.RentalActionFragment rentalActionFragment = (com.we.weshare.rental.bottomsheet.action.RentalActionFragment) this.target;
        if (bundle.getBoolean("KEY_TRIGGER_RESERVATION")) {
            rentalActionFragment.getViewModel().getRouter().onReserveClicked();
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.variant) {
            case 15:
                WeshareApplication weshareApplication = (WeshareApplication) this.target;
                WeshareApplication instance = WeshareApplication.instance;
                Intrinsics.checkNotNullParameter(weshareApplication, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // On success a preference flag records that config was fetched and activated, and
                // only then is initKoin called, so dependency setup never runs after a failed
                // fetch through this path.
                if (task.isSuccessful()) {
                    AppLogger2.log.debug("AsyncConfig Fetch RemoteConfig activated");
                    PreferenceManager.getDefaultSharedPreferences(weshareApplication).edit()
                            .putBoolean("KEY_REMOTE_CONFIG_FETCHED_AND_ACTIVATED_ONCE", true).apply();
                    weshareApplication.initKoin();
                } else {
                    // On failure the application's load state becomes BROKEN and nothing is
                    // initialized.
                    weshareApplication.getState().setValue(ScreenStateHolder.LoadState.BROKEN);
                    AppLogger2.log.debug("AsyncConfig Fetch/Activate RemoteConfig failed");
                }
                return;
            default:
                // Any variant other than 15 lands here and expects an Activity target and a task
                // whose result is a CharSequence.
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(task, "task");
                // An unsuccessful task does nothing: no clipboard write and no toast.
                if (task.isSuccessful()) {
                    Object n = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(n, "task.result");
                    CharSequence charSequence = (CharSequence) n;
                    // If the clipboard service is unavailable, the copy is skipped but the toast
                    // below still shows the text.
                    ClipboardManager clipboardManager = ContextCompat.getSystemService(activity, ClipboardManager.class);
                    ClipData newPlainText = ClipData.newPlainText("label", charSequence);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(newPlainText);
                    }
                    // The value 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, (CharSequence) task.getResult(), 1).show();
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.variant) {
            default: {
                // The result must be an AppUpdateInfo. Only availability value 2 sets
                // isUpdateNeeded to true; any other value leaves the flag as it was, so it is
                // never reset here.
                HelpViewModel helpViewModel = (HelpViewModel) this.target;
                AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                Intrinsics.checkNotNullParameter(helpViewModel, "this$0");
                if (updateInfo.updateAvailability() == 2) {
                    helpViewModel.isUpdateNeeded().setValue(Boolean.TRUE);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.variant) {
            default: {
                // The emitted Long is only null-checked; the answer depends solely on the account
                // status currently cached in the repository.
                MainActivityViewModel mainActivityViewModel = (MainActivityViewModel) this.target;
                Long l = (Long) obj;
                Intrinsics.checkNotNullParameter(mainActivityViewModel, "this$0");
                Intrinsics.checkNotNullParameter(l, "it");
                UserAccountStatus userAccountStatus = mainActivityViewModel.getShouldUpdateUserAccountStatus().getRepository().getUserAccountStatus().getValue();
                // With no cached status, null personal data is passed to isProfileIncomplete; a
                // true result there ends the check early.
                if (AccountStatusKt.isProfileIncomplete(userAccountStatus == null ? null : userAccountStatus.getPersonal())) {
                    return true;
                }
                // Otherwise true only when the revalidation status is PENDING; with no cached
                // status this compares null with PENDING and yields false.
                return (userAccountStatus != null ? userAccountStatus.getDlRevalidationStatus() : null) == ActionStatus.PENDING;
            }
        }
    }
}
