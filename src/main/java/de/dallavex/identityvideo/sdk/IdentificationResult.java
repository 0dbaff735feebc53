/*
 * An immutable value holding a result code, an error code and an optional transaction id, and
 * parcelable so it can travel in an intent extra. The Parcel constructor reads the three fields in
 * the same order that writeToParcel writes them, and Android rebuilds the object through CREATOR.
 * isSuccessful reduces the result code to a single check.
 */
package de.dallavex.identityvideo.sdk;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Outcome of an identification, handed back to the caller under the extra "result". resultCode:
 * Activity.RESULT_OK (-1) verified, 1 not verified, Activity.RESULT_CANCELED (0) cancelled, 2 an
 * error (errorCode: the connection error), 4 no agent free. transactionId: the one the TAN check
 * returned, if any.
 */
public class IdentificationResult implements Parcelable {

    private final int resultCode;
    private final int errorCode;
    private final String transactionId;

    /**
     * Leaves transactionId null.
     */
    public IdentificationResult(int resultCode, int errorCode) {
        this(resultCode, errorCode, null);
    }

    public IdentificationResult(int resultCode, int errorCode, String transactionId) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.transactionId = transactionId;
    }

    /**
     * The read order (int, int, string) must match writeToParcel exactly; changing one side
     * without the other would shift the values.
     */
    protected IdentificationResult(Parcel in) {
        resultCode = in.readInt();
        errorCode = in.readInt();
        transactionId = in.readString();
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Only RESULT_OK (-1) counts; for example 1 (not verified), 0 (cancelled) and 4 all return
     * false.
     */
    public boolean isSuccessful() {
        return resultCode == Activity.RESULT_OK;
    }

    @NonNull
    @Override
    public String toString() {
        return "IdentificationResult{resultCode=" + resultCode + ", errorCode=" + errorCode
                + ", transactionId=" + transactionId + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(errorCode);
        dest.writeString(transactionId);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents are declared.
        return 0;
    }

    /**
     * Parcelable requires a static field named CREATOR to rebuild instances and arrays.
     */
    public static final Creator<IdentificationResult> CREATOR = new Creator<IdentificationResult>() {
        @Override
        public IdentificationResult createFromParcel(Parcel in) {
            return new IdentificationResult(in);
        }

        @Override
        public IdentificationResult[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IdentificationResult[size];
        }
    };
}
