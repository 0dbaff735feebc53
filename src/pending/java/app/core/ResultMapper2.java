/*
 * Derives the reserve screen's UI state from a rental eligibility value for index 1. Only a
 * RentalNotAllowed result supplies the account status, the personal profile and the login flag.
 * Any other eligibility leaves all three null or false. The checks run in a fixed order and the
 * first match wins: Hidden, then Guest, then either the DL revalidation status mapping or the
 * profile checks.
 */
package app.core;

import com.we.weshare.R;
import com.we.weshare.account.data.ActionStatus;
import com.we.weshare.account.data.Profile;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.billing.data.PaymentData;
import com.we.weshare.billing.data.WalletType;
import com.we.weshare.triphistory.data.dto.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One Function type serving four mappings, chosen by caseIndex: 1 rental eligibility (0 damage
 * groups, 2 payment data and the trip lists, any other value, are in
 * src/main/java/app/core/ResultMapper2.java). owner is cast to that case's view
 * model on every call, so it must match the index.
 */
public final class ResultMapper2 implements Function {
    public final int caseIndex;
    public final Object owner;

    public ResultMapper2(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.caseIndex;
        switch (i) {
            case 1: {
                ReserveCarViewModel reserveCarViewModel = (ReserveCarViewModel) this.owner;
                RentalEligibility rentalEligibility = (RentalEligibility) obj;
                // Fails fast if the owner is null, before any state is built.
                Intrinsics.checkNotNullParameter(reserveCarViewModel, "this$0");
                boolean isNotAllowed = rentalEligibility instanceof RentalEligibility.RentalNotAllowed;
                ActionStatus dlRevalidationStatus = null;
                Profile noProfile = null;
                RentalEligibility.RentalNotAllowed rentalNotAllowed = isNotAllowed ? (RentalEligibility.RentalNotAllowed) rentalEligibility : null;
                UserAccountStatus userAccountStatus = rentalNotAllowed == null ? null : rentalNotAllowed.accountStatus;
                Profile personal = userAccountStatus == null ? null : userAccountStatus.getPersonal();
                RentalEligibility.RentalNotAllowed rentalNotAllowed2 = isNotAllowed ? (RentalEligibility.RentalNotAllowed) rentalEligibility : null;
                boolean isLoggedIn = rentalNotAllowed2 != null && rentalNotAllowed2.isLoggedIn;
                boolean isGuest = isNotAllowed && personal == null;
                ReserveCarViewModel.ReserveUiState uiState;
                // The Hidden and Guest tests differ only in the login flag. A not-allowed result
                // with no personal profile gives Hidden when logged in and Guest when not.
                if (personal == null && isLoggedIn) {
                    uiState = ReserveCarViewModel.ReserveUiState.Hidden.INSTANCE;
                } else if (isGuest) {
                    uiState = new ReserveCarViewModel.ReserveUiState.Guest(reserveCarViewModel);
                } else if (!AccountStatusKt.isDlRevalidationRequired(userAccountStatus)) {
                    if (userAccountStatus != null) {
                        dlRevalidationStatus = userAccountStatus.getDlRevalidationStatus();
                    }
                    int statusIndex;
                    // A null status becomes -1, which matches no case and so yields Idle.
                    if (dlRevalidationStatus == null) {
                        statusIndex = -1;
                    } else {
                        statusIndex = ReserveCarViewModel.WhenMappings.$SwitchMap$com$we$weshare$account$data$ActionStatus[dlRevalidationStatus.ordinal()];
                    }
                    // Switch-map values 1 to 4 select Pending, Rejected, VideoCallRequired and
                    // Overdue; any other value gives Idle.
                    uiState = statusIndex != 1
                            ? statusIndex != 2 ? statusIndex != 3 ? statusIndex != 4 ? ReserveCarViewModel.ReserveUiState.Idle.INSTANCE
                            : new ReserveCarViewModel.ReserveUiState.DlRevalidationOverdue(reserveCarViewModel)
                            : new ReserveCarViewModel.ReserveUiState.DlRevalidationVideoCallRequired(reserveCarViewModel)
                            : new ReserveCarViewModel.ReserveUiState.DlRevalidationRejected(reserveCarViewModel)
                            : new ReserveCarViewModel.ReserveUiState.DlRevalidationPending(reserveCarViewModel);
                } else {
                    // When revalidation is required and the personal profile and DL are approved,
                    // the state is Idle. Otherwise an incomplete profile gives Incomplete, a
                    // suspended or rejected profile gives Suspended, and anything else gives Idle.
                    uiState = !AccountStatusKt.isPersonalAndDlApproved(userAccountStatus)
                            ? (AccountStatusKt.isProfileIncomplete(userAccountStatus == null ? null : userAccountStatus.getPersonal()) && AccountStatusKt.isDlRevalidationRequired(userAccountStatus))
                            ? new ReserveCarViewModel.ReserveUiState.Incomplete(reserveCarViewModel)
                            : (AccountStatusKt.isProfileSuspended(userAccountStatus == null ? null : userAccountStatus.getPersonal()) && AccountStatusKt.isDlRevalidationRequired(userAccountStatus))
                            ? new ReserveCarViewModel.ReserveUiState.Suspended(reserveCarViewModel)
                            : AccountStatusKt.isProfileRejected(userAccountStatus != null ? userAccountStatus.getPersonal() : noProfile) ? new ReserveCarViewModel.ReserveUiState.Suspended(reserveCarViewModel)
                            : ReserveCarViewModel.ReserveUiState.Idle.INSTANCE : ReserveCarViewModel.ReserveUiState.Idle.INSTANCE;
                }
                return uiState;
            }
        }
    }
}
