/*
 * Wraps a Messenger built from an IBinder so that it can be written to a Parcel as a strong
 * binder. Equality and hashing both delegate to that binder. CREATOR supplies the reading side
 * through MessengerCreator.
 */
package app.core;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MessengerWrapper implements Parcelable {
  public static final Parcelable.Creator<MessengerWrapper> CREATOR = new MessengerCreator();
  public Messenger messenger;

  public MessengerWrapper(IBinder iBinder) {
    this.messenger = new Messenger(iBinder);
  }

  public final IBinder getBinder() {
    Messenger current = this.messenger;
    // messenger is public and mutable, so this throws NullPointerException if it has been set to
    // null.
    Objects.requireNonNull(current);
    return current.getBinder();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    try {
      // A non-MessengerWrapper argument fails the cast, and the catch turns that into false
      // instead of an exception.
      return getBinder().equals(((MessengerWrapper) obj).getBinder());
    } catch (ClassCastException e) {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return getBinder().hashCode();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Messenger current = this.messenger;
    Objects.requireNonNull(current);
    parcel.writeStrongBinder(current.getBinder());
  }

  @Override
  public final int describeContents() {
    // Zero declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }
}
