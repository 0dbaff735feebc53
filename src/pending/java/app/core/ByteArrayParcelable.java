/*
 * Wraps a byte array as a Parcelable, writing it as field 2 inside an object header. The
 * no-argument constructor holds an empty array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ByteArrayParcelableCreator();
    public final byte[] data;

    public ByteArrayParcelable(byte[] data) {
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position is needed to close the header once the field is written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeByteArray(parcel, 2, this.data, false);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public ByteArrayParcelable() {
        this.data = new byte[0];
    }
}
