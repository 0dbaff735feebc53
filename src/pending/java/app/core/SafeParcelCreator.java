/*
 * Rebuilds a ConnectionRequest from a Parcel written in the safe-parcel layout.
 * validateObjectHeader gives the end offset of the object, and the loop reads one field header at
 * a time and dispatches on its id. ensureAtEnd then checks that reading stopped exactly at that
 * end.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ConnectionRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionInfo info = null;
        // Defaults kept when a field is absent: 1 for the int, null for the ConnectionInfo and
        // null for both binders.
        int i = 1;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    info = (ConnectionInfo) SafeParcelReader.createParcelable(parcel, readInt, ConnectionInfo.CREATOR);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 4:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                default:
                    // Ids other than 1 to 4 are skipped by their recorded size, so a parcel with
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, x);
        return new ConnectionRequest(i, info, iBinder, iBinder2);
    }
}
