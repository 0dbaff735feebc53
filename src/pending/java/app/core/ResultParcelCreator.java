/*
 * Rebuilds a StatusResult by reading headers in a loop until the parcel position reaches the end
 * offset from x. Field 2 supplies the int and field 3 the boolean.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.x(parcel);
    // Fields absent from the parcel leave these defaults of 0 and false.
    int i = 0;
    boolean z = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header as the field id, so a header of
      // 0x00080002 gives id 2.
      char fieldId = (char) header;
      if (fieldId == 2) {
        i = SafeParcelReader.s(parcel, header);
      } else if (fieldId != 3) {
        // Any other id goes to w, so the loop steps past fields it does not use.
        SafeParcelReader.w(parcel, header);
      } else {
        z = SafeParcelReader.m(parcel, header);
      }
    }
    SafeParcelReader.l(parcel, end);
    return new StatusResult(i, z);
  }

  @Override
  public final Object[] newArray(int i) {
    return new StatusResult[i];
  }
}
