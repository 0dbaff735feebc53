/*
 * Parcelable creator that reads a PolygonOptions from a safe-parcel stream. It loops over field
 * headers until the object's end offset, storing each known field in a local and skipping unknown
 * ones. It then checks that reading stopped exactly at that offset and passes every local to the
 * PolygonOptions constructor. Absent fields keep their starting values: holes an empty list,
 * points and strokePattern null, numbers zero and flags false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PolygonOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Created up front because readList fills an existing list instead of returning one.
        ArrayList holes = new ArrayList();
        ArrayList points = null;
        ArrayList strokePattern = null;
        float strokeWidth = 0.0F;
        int strokeColor = 0;
        int fillColor = 0;
        float zIndex = 0.0F;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        int strokeJointType = 0;
        do {
            if (parcel.dataPosition() >= end) {
                break;
            }
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 2:
                    points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;

                case 3: {
                    // The holes field is read as a raw nested list.
                    ClassLoader classLoader = PolygonOptionsCreator.class.getClassLoader();
                    // readSize gives this field's payload length in bytes, with the position left
                    // at the payload start.
                    int size = SafeParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    if (size != 0) {
                        parcel.readList(holes, classLoader);
                        // Jumping to start plus size puts the parcel at the next header whatever
                        // readList consumed; when size is 0 nothing is read and holes stays empty.
                        parcel.setDataPosition(dataPosition + size);
                    }
                    break;
                }

                case 4:
                    strokeWidth = SafeParcelReader.readFloat(parcel, header);
                    break;

                case 5:
                    strokeColor = SafeParcelReader.readInt(parcel, header);
                    break;

                case 6:
                    fillColor = SafeParcelReader.readInt(parcel, header);
                    break;

                case 7:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;

                case 8:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 9:
                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 10:
                    clickable = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 11:
                    strokeJointType = SafeParcelReader.readInt(parcel, header);
                    break;

                case 12:
                    strokePattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        } while (true);

        // Throws unless the reads stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PolygonOptions(
                points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, strokePattern);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PolygonOptions[i];
    }
}
