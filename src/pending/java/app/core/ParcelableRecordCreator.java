/*
 * Rebuilds a ParcelableRecord from a parcel of tagged fields, reading until dataPosition reaches
 * the end value from SafeParcelReader.x.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        float firstFloat = 0.0f;
        float secondFloat = 0.0f;
        int firstInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of header as the field id: 1 and 4 are ints, 2
            // and 3 are floats, and unknown ids go to SafeParcelReader.w.
            switch ((char) header) {
                case 1:
                    firstInt = SafeParcelReader.s(parcel, header);
                    break;
                case 2:
                    firstFloat = SafeParcelReader.p(parcel, header);
                    break;
                case 3:
                    secondFloat = SafeParcelReader.p(parcel, header);
                    break;
                case 4:
                    secondInt = SafeParcelReader.s(parcel, header);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // Fields that are missing stay 0, and id 4 is passed last; for example, ids 1=7 and 4=9
        // give ParcelableRecord(7, 0, 0, 9).
        return new ParcelableRecord(firstInt, firstFloat, secondFloat, secondInt);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size whose elements are all null.
        return new ParcelableRecord[size];
    }
}
