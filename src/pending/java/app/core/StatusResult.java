/*
 * Parcelable result holding a scope list and an optional message. getStatus picks one of two
 * Status constants depending only on whether message is null. writeToParcel writes the scopes as
 * field 1 and the message as field 2 inside a header, and CREATOR rebuilds instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class StatusResult extends AbstractParcelable implements HasStatus {

    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public final List<String> scopes;
    public final String message;

    public StatusResult(List<String> scopes, String message) {

        this.scopes = scopes;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        if (message != null) {
            return Status.f;
        }
        return Status.i;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header begun here must be finished after both fields so its length covers them.
        int beginObjectHeader = Providers.beginHeader(parcel, 20293);
        // Field ids 1 and 2 must stay in step with what StatusResultCreator reads.
        Providers.writeStringList(parcel, 1, this.scopes, false);
        Providers.writeString(parcel, 2, this.message, false);
        Providers.finishHeader(parcel, beginObjectHeader);
    }
}
