/*
 * Holds one notification action: icon, title, intent, extras, remote inputs and flags. The icon is
 * kept in step with a deprecated resource id.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction {
    @Deprecated
    public int iconResId;
    public IconCompat icon;
    public PendingIntent actionIntent;
    /**
     * The true initializer is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    public boolean allowGeneratedReplies = true;
    public final Bundle extras;
    public final boolean isContextual;
    public final RemoteInputData[] remoteInputs;
    public final RemoteInputData[] dataOnlyRemoteInputs;
    public boolean showsUserInterface;
    public final int semanticAction;
    public CharSequence title;


    public IconCompat getIcon() {
        // When icon is null and iconResId is nonzero, the result of IconCompat.c for that id is
        // stored in icon, so later calls return it without rebuilding. With both absent, null is
        // returned.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = IconCompat.c(null, "", this.iconResId);
        }
        return this.icon;
    }


    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInputData[] remoteInputs, RemoteInputData[] dataOnlyRemoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual) {
        this.icon = icon;
        // iconResId is copied from the icon's d() value only when its g() value is 2; otherwise it
        // stays 0.
        if (icon != null && icon.g() == 2) {
            this.iconResId = icon.d();
        }
        this.title = NotificationBuilder.limitCharSequenceLength(title);
        this.actionIntent = intent;
        // extras is never null afterwards, because a missing bundle is replaced by an empty one.
        this.extras = extras == null ? new Bundle() : extras;
        this.remoteInputs = remoteInputs;
        this.dataOnlyRemoteInputs = dataOnlyRemoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.isContextual = isContextual;
    }


}
