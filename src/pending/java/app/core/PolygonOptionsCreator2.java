/*
 * Parcelable creator that rebuilds a PolygonOptions from a SafeParcel-encoded Parcel. It reads
 * field headers until the parcel's data position reaches end, keeps each recognised field in a
 * local, and then passes the locals to the PolygonOptions constructor. Fields absent from the
 * parcel keep their defaults of null, false or 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PolygonOptionsCreator2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel input = parcel;
        // The value x returns bounds the loop, and the same value is passed to l once the loop
        // ends.
        int end = SafeParcelReader.x(parcel);
        int intValue = 0;
        ArrayList<LatLng> points = null;
        ColorHolder mapColor = null;
        ColorHolder secondMapColor = null;
        ArrayList<PatternItem> patternItems = null;
        boolean _strokeType = false;
        boolean _miterLimit = false;
        boolean _isGeodesic = false;
        int extraIntValue = 0;
        float f = 0.0f;
        float _tolerance = 0.0f;
        // An id that appears twice keeps the value read last.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps only the low 16 bits of the header as the field id: a header
            // of 0x00040002 selects case 2.
            switch ((char)header) {
                default: {
                    // Ids other than 2 to 12 are passed to w with their header, and no local
                    // changes for them.
                    SafeParcelReader.w(input, header);
                    break;
                }
                case 12: {
                    patternItems = SafeParcelReader.k(input, header, PatternItem.CREATOR);
                    break;
                }
                case 11: {
                    extraIntValue = SafeParcelReader.s(input, header);
                    break;
                }
                case 10: {
                    secondMapColor = SafeParcelReader.f(input, header, ColorHolder.CREATOR);
                    break;
                }
                case 9: {
                    mapColor = SafeParcelReader.f(input, header, ColorHolder.CREATOR);
                    break;
                }
                case 8: {
                    _miterLimit = SafeParcelReader.m(input, header);
                    break;
                }
                case 7: {
                    _strokeType = SafeParcelReader.m(input, header);
                    break;
                }
                case 6: {
                    _isGeodesic = SafeParcelReader.m(input, header);
                    break;
                }
                case 5: {
                    f = SafeParcelReader.p(input, header);
                    break;
                }
                case 4: {
                    intValue = SafeParcelReader.s(input, header);
                    break;
                }
                case 3: {
                    _tolerance = SafeParcelReader.p(input, header);
                    break;
                }
                case 2: {
                    points = SafeParcelReader.k(input, header, LatLng.CREATOR);
                    break;
                }
            }
        }
        SafeParcelReader.l(input, end);
        // Ids 2 to 12 map in ascending order onto the constructor arguments: id 3 fills _tolerance
        // in the second slot, and id 12 fills patternItems in the last.
        return new PolygonOptions(points, _tolerance, intValue, f, _isGeodesic, _strokeType, _miterLimit, mapColor, secondMapColor, extraIntValue, patternItems);
    }

    @Override
    public final Object[] newArray(int n) {
        // Sized array as Parcelable.Creator requires; its elements start null.
        return new PolygonOptions[n];
    }
}
