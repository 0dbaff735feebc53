/*
 * Reads an IntentStatus back from a parcel in the safe-parcel layout, field by field, until the
 * end position given by the object header.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int k = SafeParcelReader.validateObjectHeader(parcel);
        String s = null;
        PendingIntent pendingIntent = null;
        int i = 0;
        int j = 0;
        while (parcel.dataPosition() < k) {
            int k2 = parcel.readInt();
            // The cast keeps the low 16 bits of the field header, which hold the field id.
            switch ((char) k2) {
                case '\001':
                    j = SafeParcelReader.readInt(parcel, k2);
                    break;
                case '\002':
                    i = SafeParcelReader.readInt(parcel, k2);
                    break;
                case '\003':
                    pendingIntent = SafeParcelReader.createParcelable(parcel, k2, PendingIntent.CREATOR);
                    break;
                case '\004':
                    s = SafeParcelReader.createString(parcel, k2);
                    break;
                default:
                    // Unknown ids are skipped, so parcels with extra fields can still be read;
                    // fields that are absent keep 0 or null.
                    SafeParcelReader.skipUnknownField(parcel, k2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, k);
        // Field 1 becomes the first constructor argument and field 2 the second.
        return new IntentStatus(j, i, pendingIntent, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntentStatus[i];
    }
}
