/*
 * Deprecated parcelable that holds an account's display name, type and id, with CREATOR rebuilding
 * instances from a parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class CredentialParcel extends AbstractParcelable {
    public static final Parcelable.Creator<CredentialParcel> CREATOR = new CredentialParcelCreator();
    public final String accountId;
    public final String accountType;
    public final String displayName;

    public CredentialParcel(String displayName, String accountType, String accountId) {
        this.displayName = displayName;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // The strings are tagged with field ids 1, 2 and 5 for account type, account id and
        // display name. Every field write has to sit between beginHeader and finishHeader, which
        // close the block using the position returned here.
        int header = ParcelWriteHelper.beginHeader(parcel, 20293);
        ParcelWriteHelper.writeString(parcel, 1, this.accountType, false);
        ParcelWriteHelper.writeString(parcel, 2, this.accountId, false);
        ParcelWriteHelper.writeString(parcel, 5, this.displayName, false);
        ParcelWriteHelper.finishHeader(parcel, header);
    }
}
