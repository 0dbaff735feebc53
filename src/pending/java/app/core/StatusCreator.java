/*
 * Rebuilds a Status from the numbered-field parcel format. It validates the object header to learn
 * where the object ends, then loops over field headers, dispatching on each field number. Unknown
 * fields are skipped rather than failing. Fields absent from the parcel keep their defaults of
 * null or 0, and field 1000 carries the version code.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        IntentStatus intentStatus = null;
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field number.
            switch ((char) header) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    intentStatus = (IntentStatus) SafeParcelReader.createParcelable(parcel, header, IntentStatus.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The object must end exactly at the position recorded by the header; otherwise the parcel
        // is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Status(versionCode, statusCode, str, pendingIntent, intentStatus);
    }
    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
