/*
 * Declares a callback that takes two strings and a Bundle for each event.
 */
package app.core;

import android.os.Bundle;

public interface EventSink {

    void onEvent(String someString1, String someString2, Bundle someBundle);
}
