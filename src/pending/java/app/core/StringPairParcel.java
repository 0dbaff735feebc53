/*
 * Two-string parcelable written in the safe-parcel layout and read back by
 * StringPairParcelCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class StringPairParcel extends AbstractParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();
    public String firstValue;
    public String secondValue;

    public StringPairParcel(@RecentlyNonNull String str, @RecentlyNonNull String str2) {
        firstValue = str;
        secondValue = str2;
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // beginHeader returns the position that finishHeader needs to close the object. The
        // strings are written as field ids 2 and 3, which the creator must read under the same
        // ids.
        int k = CommonUtils.beginHeader(parcel, 20293);
        CommonUtils.writeString(parcel, 2, firstValue, false);
        CommonUtils.writeString(parcel, 3, secondValue, false);
        CommonUtils.finishHeader(parcel, k);
    }

}
