/*
 * Rebuilds a TimeRange from a header-framed parcel. Fields 2 and 3 are read as longs into the
 * first and second constructor arguments, unknown fields are skipped, and absent fields stay 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimeRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        long j2 = j;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the field header, which hold the field id.
            switch ((char) readInt) {
                case 2:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // Skipping by the header's size keeps the reader aligned even for fields it
                    // does not know.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, x);
        return new TimeRange(j, j2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimeRange[i];
    }
}
