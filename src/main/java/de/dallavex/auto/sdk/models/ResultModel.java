/*
 * Carries a result status and pusher details between Android components inside a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: status first
 * as an int, then pusherInfo as a Serializable. CREATOR rebuilds each instance through that
 * constructor.
 */
package de.dallavex.auto.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;

public class ResultModel implements Parcelable {

    public final ResultStatus status;
    public final PusherInfo pusherInfo;

    public ResultModel(ResultStatus status, PusherInfo pusherInfo) {
        this.status = status;
        this.pusherInfo = pusherInfo;
    }

    public ResultModel(Parcel in) {
        int tmpStatus = in.readInt();
        // The int is either -1 for a null status or an enum ordinal. A written ordinal of 2 maps
        // back to values()[2], so both sides need ResultStatus with its constants in the same
        // order.
        this.status = tmpStatus == -1 ? null : ResultStatus.values()[tmpStatus];
        pusherInfo = (PusherInfo) in.readSerializable();
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };

    @Override
    public String toString() {
        return "ResultModel{" +
                "status=" + status +
                ", pusherInfo=" + pusherInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null status because ordinals start at 0.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeSerializable(pusherInfo);
    }
}
