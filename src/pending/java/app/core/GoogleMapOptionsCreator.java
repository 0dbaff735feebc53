/*
 * Parcelable creator that rebuilds a GoogleMapOptions from a parcel written in field-id form. It
 * reads int headers until the parcel position reaches the end value obtained first, stores each
 * field into a local chosen by its id, then passes all locals to the GoogleMapOptions constructor
 * in ascending id order. Fields that never appear keep their defaults: -1 for the byte flags, 0
 * for the int and null for the rest.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        CameraPosition cameraPosition = null;
        Integer integer = null;
        LatLngBounds latLngBounds = null;
        String str = null;
        // -1 is the value each byte field keeps when its id does not appear in the parcel.
        byte b = -1;
        byte b2 = -1;
        byte b3 = -1;
        byte b4 = -1;
        byte b5 = -1;
        byte b6 = -1;
        byte b7 = -1;
        byte b8 = -1;
        byte b9 = -1;
        byte b10 = -1;
        Float f = null;
        Float f2 = null;
        byte b11 = -1;
        byte b12 = -1;
        int i = 0;
        // Fields may arrive in any order, and each case reads its value using the header just
        // consumed.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example, a
            // header of 0x00120005 selects case 5.
            switch ((char) header) {
                case 2:
                    b = SafeParcelReader.n(parcel, header);
                    break;
                case 3:
                    b2 = SafeParcelReader.n(parcel, header);
                    break;
                case 4:
                    i = SafeParcelReader.s(parcel, header);
                    break;
                case 5:
                    cameraPosition = (CameraPosition) SafeParcelReader.f(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    b3 = SafeParcelReader.n(parcel, header);
                    break;
                case 7:
                    b4 = SafeParcelReader.n(parcel, header);
                    break;
                // The char literals '\b', '\t', '\n' and '\f' are ids 8, 9, 10 and 12.
                case '\b':
                    b5 = SafeParcelReader.n(parcel, header);
                    break;
                case '\t':
                    b6 = SafeParcelReader.n(parcel, header);
                    break;
                case '\n':
                    b7 = SafeParcelReader.n(parcel, header);
                    break;
                case 11:
                    b8 = SafeParcelReader.n(parcel, header);
                    break;
                case '\f':
                    b9 = SafeParcelReader.n(parcel, header);
                    break;
                // No case handles id 13, so it goes to the default branch along with every other
                // unlisted id.
                case 14:
                    b10 = SafeParcelReader.n(parcel, header);
                    break;
                case 15:
                    b11 = SafeParcelReader.n(parcel, header);
                    break;
                case 16:
                    f = SafeParcelReader.q(parcel, header);
                    break;
                case 17:
                    f2 = SafeParcelReader.q(parcel, header);
                    break;
                case 18:
                    latLngBounds = (LatLngBounds) SafeParcelReader.f(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    b12 = SafeParcelReader.n(parcel, header);
                    break;
                case 20:
                    integer = SafeParcelReader.t(parcel, header);
                    break;
                case 21:
                    str = SafeParcelReader.g(parcel, header);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        // Arguments follow field ids 2 through 21 in ascending order, skipping 13; changing either
        // order would put values into the wrong options.
        return new GoogleMapOptions(b, b2, i, cameraPosition, b3, b4, b5, b6, b7, b8, b9, b10, b11, f, f2, latLngBounds, b12, integer, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GoogleMapOptions[i];
    }
}
