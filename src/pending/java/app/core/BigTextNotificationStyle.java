/*
 * Big-text notification style: setBigText stores a length-limited text, and apply builds a
 * platform Notification.BigTextStyle on the wrapped builder with the title and big text.
 */
package app.core;

import android.app.Notification;
import android.os.Bundle;

/**
 * Helper for creating big text notifications.
 *
 * Works similarly to androidx.core.app.NotificationCompat.BigTextStyle.
 */
public class BigTextNotificationStyle extends NotificationStyle {
  public CharSequence bigText;

  public BigTextNotificationStyle setBigText(CharSequence cs) {
    bigText = NotificationBuilder.limitLength(cs);
    return this;
  }

  @Override
  public String getClassName() {
    return "androidx.core.app.NotificationCompat$BigTextStyle";
  }

  @Override
  public void addCompatExtras(Bundle bundle) {
    super.addCompatExtras(bundle);
  }

  @Override
  public void apply(NotificationBuilderProvider builder) {
    // The builder must be a CompatNotificationBuilder; any other provider throws
    // ClassCastException.
    Notification.BigTextStyle style = (new Notification.BigTextStyle(((CompatNotificationBuilder)builder).builder)).setBigContentTitle(this.mBigContentTitle).bigText(this.bigText);

    // The summary is set only when mSummaryTextSet is true, so a null summary set on purpose still
    // applies.
    if (this.mSummaryTextSet) {
      style.setSummaryText(this.mSummaryText);
    }
  }
}
