package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        float floatValue = -1.0F;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    continue;
                case '\u0003':
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    continue;
                case '\u0004':
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    continue;
                case '\u0005':
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case '\u0006':
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case '\u0007':
                    floatValue = SafeParcelReader.readFloat(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SettingsParcel(firstInt, secondInt, thirdInt, firstFlag, secondFlag, floatValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SettingsParcel[i];
    }
}
