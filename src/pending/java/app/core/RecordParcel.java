/*
 * Parcelable snapshot of frame metadata: width, height, rotation, id and timestamp. It can be
 * filled from a FrameData through fromRecord or from explicit values. writeToParcel writes each
 * field as a constant tag int followed by the value, all inside one header block that begins
 * before the first field and is finished after the last.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcel extends AbstractParcelable {
    public static final Parcelable.Creator<RecordParcel> CREATOR = new RecordParcelCreator();

    public int width;

    public int height;

    public int rotation;

    public int id;

    public long timestampMillis;

    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriteHelper.beginHeader(parcel, 20293);
        int widthValue = this.width;
        // Fields are written in the order width, height, id, timestamp, rotation, which differs
        // from declaration order. The timestamp uses writeLong and its own tag, while the other
        // four use writeInt.
        parcel.writeInt(262146);
        parcel.writeInt(widthValue);
        int heightValue = this.height;
        parcel.writeInt(262147);
        parcel.writeInt(heightValue);
        int idValue = this.id;
        parcel.writeInt(262148);
        parcel.writeInt(idValue);
        long timestampValue = this.timestampMillis;
        parcel.writeInt(524293);
        parcel.writeLong(timestampValue);
        int rotationValue = this.rotation;
        parcel.writeInt(262150);
        parcel.writeInt(rotationValue);
        ParcelWriteHelper.finishHeader(parcel, header);
    }

    /**
     * Copies all five values from frameData.metadata, which has to be non-null because it is
     * dereferenced five times.
     */
    public static RecordParcel fromRecord(FrameData frameData) {
        RecordParcel recordParcel = new RecordParcel();
        recordParcel.width = frameData.metadata.width;
        recordParcel.height = frameData.metadata.height;
        recordParcel.rotation = frameData.metadata.rotation;
        recordParcel.id = frameData.metadata.id;
        recordParcel.timestampMillis = frameData.metadata.timestampMillis;
        return recordParcel;
    }

    public RecordParcel() {
    }

    /**
     * The argument order matches the write order in writeToParcel, with rotation last, not the
     * field declaration order.
     */
    public RecordParcel(int width, int height, int id, long timestampMillis, int rotation) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.timestampMillis = timestampMillis;
        this.rotation = rotation;
    }
}
