/*
 * Rebuilds a UserAddressInfo from a parcel by reading tagged fields up to the end position that
 * SafeParcelReader.x returns. Fields 1 to 3 fill the three strings in order, field 4 fills an int,
 * and field 5 fills a UserAddress through its CREATOR. Fields that are absent stay null or 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class UserAddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        String first = null;
        String third = null;
        String second = first;
        int i = 0;
        UserAddress userAddress = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast takes the low 16 bits of the header as the field id; any other id is
            // passed to SafeParcelReader.w.
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.g(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.g(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.g(parcel, header);
                    break;
                case 4:
                    i = SafeParcelReader.s(parcel, header);
                    break;
                case 5:
                    userAddress = SafeParcelReader.f(parcel, header, UserAddress.CREATOR);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        return new UserAddressInfo(first, second, third, i, userAddress);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size, for the platform's handling of Parcelable
        // arrays.
        return new UserAddressInfo[i];
    }
}
