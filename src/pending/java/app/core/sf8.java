package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class sf8 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field12 = null;
        boolean field11 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    field2 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0003':
                    field3 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0004':
                    field4 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0005':
                    field5 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0006':
                    field6 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0007':
                    field7 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\b':
                    field8 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\t':
                    field9 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\n':
                    field10 = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u000b':
                    field11 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case '\f':
                    field12 = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.w(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.l(parcel, end);
        return new k88(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
    }

    @Override
    public final Object[] newArray(int size) {
        return new k88[size];
    }
}
