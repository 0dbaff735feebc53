package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** An option of a dropdown row as the option picker shows it: its shown label and its value. */
public class LabelValue implements Parcelable {

    public final String label;
    public final String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(label);
        parcel.writeString(value);
    }

    public static final Creator<LabelValue> CREATOR = new Creator<LabelValue>() {
        @Override
        public LabelValue createFromParcel(Parcel parcel) {
            return new LabelValue(parcel.readString(), parcel.readString());
        }

        @Override
        public LabelValue[] newArray(int size) {
            return new LabelValue[size];
        }
    };
}
