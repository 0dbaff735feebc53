/*
 * Parcelable pair of a status code and sign-in account info. writeToParcel frames them in an
 * object header: field 1 holds the int and field 2 holds the nested parcelable, and closing the
 * header records the total size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusPayload extends AbstractParcelable {
    public static final Parcelable.Creator<StatusPayload> CREATOR = new StatusPayloadCreator();
    public final int statusCode;
    public final SignInAccountInfo payload;

    public StatusPayload(int i, SignInAccountInfo signInAccountInfo) {
        this.statusCode = i;
        this.payload = signInAccountInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is needed by finishObjectHeader to fill in the object's length, so
        // the two calls must be paired.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        int i2 = this.statusCode;
        // header of field 1 with a size of 4 bytes
        parcel.writeInt(262145);
        parcel.writeInt(i2);
        ParcelWriter.writeParcelable(parcel, 2, this.payload, i, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
