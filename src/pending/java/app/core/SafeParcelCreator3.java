package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator3 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long longField2 = 50L;
    long longField4 = Long.MAX_VALUE;
    boolean flag = true;
    float f = 0.0f;
    int n = Integer.MAX_VALUE;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char fieldId = (char) header;
      if (fieldId != '\u0001') {
        if (fieldId != '\u0002') {
          if (fieldId != '\u0003') {
            if (fieldId != '\u0004') {
              if (fieldId != '\u0005') {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
              }
              n = SafeParcelReader.readInt(parcel, header);
              continue;
            }
            longField4 = SafeParcelReader.readLong(parcel, header);
            continue;
          }
          f = SafeParcelReader.readFloat(parcel, header);
          continue;
        }
        longField2 = SafeParcelReader.readLong(parcel, header);
        continue;
      }
      flag = SafeParcelReader.readBoolean(parcel, header);
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return
        new ParcelRecord(flag, longField2, f, longField4, n);
  }

  @Override
  public final Object[] newArray(int n) {
    return new ParcelRecord[n];
  }
}
