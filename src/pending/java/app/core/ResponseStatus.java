/*
 * Parcelable status holding an int code, a message and details. writeToParcel writes them as
 * fields 1 to 3 inside an object header. The header is opened with beginObjectHeader and closed by
 * finishObjectHeader using the start position that beginObjectHeader returned.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class ResponseStatus
extends AbstractParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ResponseStatus> CREATOR;
    public int status;
    public String message;
    public String details;

    static {
        // Creator the platform uses to rebuild instances read from a parcel.
        CREATOR = new StatusCreator();
    }

    public ResponseStatus() {
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel parcel, int n) {
        // The position is kept so finishObjectHeader can close the header after all fields are
        // written.
        int headerPosition = ParcelUtils.beginObjectHeader(parcel, 20293);
        int status = this.status;
        // header of field 1 with a four-byte payload
        parcel.writeInt(262145);
        parcel.writeInt(status);
        ParcelUtils.writeString(parcel, 2, this.message, false);
        ParcelUtils.writeString(parcel, 3, this.details, false);
        ParcelUtils.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * The message and details strings are stored as given.
     */
    public ResponseStatus(int n, @RecentlyNonNull String string, @RecentlyNonNull String string2) {
        this.status = n;
        this.message = string;
        this.details = string2;
    }
}
