/*
 * Holds a pending intent and a no-op flag as an immutable value with value-based equality, hashing
 * and text.
 */
package app.core;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {

  public final PendingIntent pendingIntent;
  public final boolean noOp;

  public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
    // Rejecting null here lets equals, hashCode and toString dereference the intent without
    // checks.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    }
    this.pendingIntent = pendingIntent;
    this.noOp = noOp;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the base accessors, so any ReviewInfoBase with an equal intent and the same
    // flag counts as equal.
    if (o instanceof ReviewInfoBase) {
      ReviewInfoBase that = (ReviewInfoBase) o;
      return this.pendingIntent.equals(that.pendingIntent()) &&
              this.noOp == that.isNoOp();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the intent hash with 1000003 and folds in 1231 for true or 1237 for false, the values
    // Boolean.hashCode uses.
    return ((pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != noOp ? 1237 : 1231);
  }

  @Override
  public final String toString() {
    return "ReviewInfo{" +
            "pendingIntent=" + pendingIntent.toString() +", "+
            "isNoOp=" + noOp +
            "}";
  }


  @Override
  public final PendingIntent pendingIntent() {
    return pendingIntent;
  }

  @Override
  public final boolean isNoOp() {
    return noOp;
  }

}
