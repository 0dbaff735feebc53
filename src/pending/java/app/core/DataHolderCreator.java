/*
 * Parcelable creator that rebuilds a DataHolder from a safe-parcel stream. It reads fields until
 * the object's end offset and builds the holder from them. It then fills two lookup tables on the
 * holder, c and g, before returning it.
 */
package app.core;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is this object's end offset in the parcel; the loop below stops
        // there.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int i1 = 0;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int j = 0;
        int k = 0;


        String[] columns = null;

        while (parcel.dataPosition() < i) {
            int l = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id. Unknown ids
            // are skipped, and fields that never appear keep their null or zero starting values.
            switch ((char) l) {
                case 1000:
                    j = SafeParcelReader.readInt(parcel, l);
                    break;

                case 1:
                    columns = SafeParcelReader.createStringArray(parcel, l);
                    break;

                case 2:
                    windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, l, CursorWindow.CREATOR);
                    break;

                case 3:
                    k = SafeParcelReader.readInt(parcel, l);
                    break;

                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, l);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        DataHolder dataholder = new DataHolder(j, columns, windows, k, bundle);
        dataholder.c = new Bundle();
        // Fills c so that each entry of b maps to its index.
        for (i1 = 0; i1 < dataholder.b.length; ++i1) {
            dataholder.c.putInt(dataholder.b[i1], i1);
        }
        dataholder.g = new int[dataholder.d.length];
        i = 0;
        // For each element of d, g takes the running value of k, and k then becomes that element's
        // start position plus its row count. For example, elements starting at 0 with 10 rows and
        // at 10 with 5 rows give g = {0, 10}.
        for (k = 0; i < dataholder.d.length; ++i) {
            dataholder.g[i] = k;
            int l = dataholder.d[i].getStartPosition();
            k += dataholder.d[i].getNumRows() - (k - l);
        }

        return dataholder;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
