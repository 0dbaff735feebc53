package de.valvidex.core;

import androidx.annotation.Keep;

/** How an ident ended, handed to the IDnowResultListener: the status and, for an error, a text. */
@Keep
public class IDnowResult {

    @Keep
    public enum IDnowStatusCode {
        FINISHED,
        CANCELLED,
        ERROR
    }

    public final IDnowStatusCode statusCode;
    public final String message;

    public IDnowResult(IDnowStatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public IDnowStatusCode getIDnowStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IDnowResult{" + statusCode + ", " + message + '}';
    }
}
