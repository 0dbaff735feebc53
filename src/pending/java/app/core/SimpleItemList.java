/*
 * Parcelable holding a title, a subtitle and a list of string-pair items. It is written in the
 * numbered-field format: an object header, then field 2 for the title, 3 for the subtitle and 4
 * for the items. The header is closed at the end so a reader knows where the object stops.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

public final class SimpleItemList extends AbstractParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<SimpleItemList> CREATOR = new SimpleItemListCreator();

    @Deprecated
    public String title;

    @Deprecated
    public String subtitle;

    public ArrayList<StringPairParcel> items;

    public SimpleItemList(String title, String subtitle, ArrayList<StringPairParcel> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        int headerPosition = Providers.beginObjectHeader(parcel, 20293);
        // The field numbers must match those used by the reader that decodes this object.
        Providers.writeString(parcel, 2, this.title, false);
        Providers.writeString(parcel, 3, this.subtitle, false);
        Providers.writeTypedList(parcel, 4, this.items, false);
        Providers.finishObjectHeader(parcel, headerPosition);
    }
}
