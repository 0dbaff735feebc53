/*
 * Pairs a name with an atomic long count and makes it Parcelable. writeToParcel emits the name and
 * then the count, and the private Parcel constructor reads them back in that same order, so the
 * two must change together. New counters start at zero.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class NamedCounter implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<NamedCounter> CREATOR = new Parcelable.Creator<NamedCounter>(){

        public NamedCounter createFromParcel(Parcel parcel) {
            return new NamedCounter(parcel);
        }

        public NamedCounter[] newArray(int size) {
            return new NamedCounter[size];
        }
    };
    public final AtomicLong counter;
    public final String name;

    private NamedCounter(Parcel parcel) {
        this.name = parcel.readString();
        AtomicLong atomicLong = new AtomicLong(parcel.readLong());
        this.counter = atomicLong;
    }

    public NamedCounter(String name) {
        this.name = name;
        AtomicLong atomicLong = new AtomicLong(0L);
        this.counter = atomicLong;
    }

    public int describeContents() {
        return 0;
    }

    public long getCount() {
        return this.counter.get();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeLong(this.counter.get());
    }

}
