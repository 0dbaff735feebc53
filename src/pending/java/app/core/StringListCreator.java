/*
 * Rebuilds a StringListHolder from a parcel by walking its entries and keeping only the one whose
 * header matches.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel paramParcel) {
          ArrayList<String> localList = null;
          int i = SafeParcelReader.x(paramParcel);
          // Reads headers until the data position reaches the value returned by x.
          while (paramParcel.dataPosition() < i) {
               int j = paramParcel.readInt();
               // The char cast keeps the header's low 16 bits; entries where these are not 1 are
               // passed to w.
               if ((char) j != '\001') {
                    SafeParcelReader.w(paramParcel, j);
                    continue;
               }
               // A later matching entry replaces an earlier one; with no match the holder gets
               // null.
               localList = SafeParcelReader.i(paramParcel, j);
          }
          SafeParcelReader.l(paramParcel, i);
          return new StringListHolder(localList);
     }

     @Override
     public final Object[] newArray(int paramInt) {
          // Returns a typed array of paramInt empty slots.
          return new StringListHolder[paramInt];
     }
}
