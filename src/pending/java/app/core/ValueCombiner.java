/*
 * Two-argument merger whose behaviour depends on kind. Kind 0 pairs a String and an EntryValue
 * into a NamedEntry. Every other kind derives a business-profile flag from an account status.
 */
package app.core;

import com.we.weshare.account.data.Profile;
import com.we.weshare.account.data.UserAccountStatus;

public final class ValueCombiner implements ValueMerger {
    public static final ValueCombiner statusCombiner;
    public static final ValueCombiner sessionCombiner;

    static {
        statusCombiner = new ValueCombiner(0);
        sessionCombiner = new ValueCombiner(1);
    }

    public final int kind;

    public ValueCombiner(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object merge(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final UserAccountStatus userAccountStatus = (UserAccountStatus) o;
                final Boolean b = (Boolean) o2;
                NullChecks.checkParameter(userAccountStatus, "userAccountStatus");
                NullChecks.checkParameter(b, "hasUserBusinessProfile");
                final Profile business = userAccountStatus.getBusiness();
                // Both arguments must be non-null. If a business profile exists and is rejected,
                // the result is FALSE; otherwise the incoming flag is returned unchanged, so no
                // business profile with true gives true.
                return business != null && AccountStatusKt.isProfileRejected(business) ? Boolean.FALSE : b;
            }
            case 0: {
                return new NamedEntry((String) o, (EntryValue) o2);
            }
        }
    }
}
