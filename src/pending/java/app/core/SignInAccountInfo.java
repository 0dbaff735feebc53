/*
 * Parcelable holder for a sign-in session: a version code, an Android account, a session id and a
 * signed-in account. writeToParcel writes these as numbered fields 1 to 4, in that order, between
 * the header opened by beginHeader and the call to finishHeader. finishHeader needs the start
 * position returned by beginHeader, so every field write must come between the two calls.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountInfo extends BaseParcelable {
    public static final Parcelable.Creator<SignInAccountInfo> CREATOR = new SignInAccountInfoCreator();
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;
    public final int versionCode;

    public SignInAccountInfo(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = i;
        this.account = account;
        this.sessionId = i2;
        this.signInAccount = googleSignInAccount;
    }

    public SignInAccountInfo(Account account, int i, GoogleSignInAccount googleSignInAccount) {
        // This constructor always sets the version code to 2, while the four-argument form takes
        // it from the caller.
        this.versionCode = 2;
        this.account = account;
        this.sessionId = i;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelUtils.beginHeader(parcel, 20293);
        // field 1 header (4-byte int), then the value
        parcel.writeInt(262145);
        parcel.writeInt(this.versionCode);
        // The parcelable fields go through writeParcelable with their field number and the
        // caller's flags, in contrast to the int fields written inline above.
        ParcelUtils.writeParcelable(parcel, 2, this.account, i, false);
        // field 3 header (4-byte int), then the value
        parcel.writeInt(262147);
        parcel.writeInt(this.sessionId);
        ParcelUtils.writeParcelable(parcel, 4, this.signInAccount, i, false);
        ParcelUtils.finishHeader(parcel, headerStart);
    }
}
