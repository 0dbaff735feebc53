/*
 * A Parcelable holding name strings, int ids, a RemoteViews and a raw byte array. writeToParcel
 * emits them as numbered fields inside a header block, and WidgetUpdateCreator reads them back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

public final class WidgetUpdate extends AbstractParcelable {
  public static final Parcelable.Creator<WidgetUpdate> CREATOR = new WidgetUpdateCreator();
  
  public int[] ids;
  
  public String[] names;
  
  public byte[] data;
  
  public RemoteViews views;
  
  /**
   * Leaves every field null, for the creator to fill in.
   */
  public WidgetUpdate() {}
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    // beginHeader returns a position that finishHeader needs to close the block; all fields are
    // written between the two calls.
    int i = Utils.beginHeader(paramParcel, 20293);
    // Fields 1 to 4 are written in number order and must match the numbers the creator reads; the
    // order differs from the constructor's parameter order.
    Utils.writeStringArray(paramParcel, 1, this.names, false);
    Utils.writeIntArray(paramParcel, 2, this.ids, false);
    Utils.writeParcelable(paramParcel, 3, (Parcelable)this.views, paramInt, false);
    Utils.writeByteArray(paramParcel, 4, this.data, false);
    Utils.finishHeader(paramParcel, i);
  }
  
  public WidgetUpdate(String[] paramArrayOfString, int[] paramArrayOfint, RemoteViews paramRemoteViews, byte[] paramArrayOfbyte) {
    this.names = paramArrayOfString;
    this.ids = paramArrayOfint;
    this.views = paramRemoteViews;
    this.data = paramArrayOfbyte;
  }
}
