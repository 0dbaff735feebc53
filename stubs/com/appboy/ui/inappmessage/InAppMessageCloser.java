// Stand-in for the Braze Android SDK (com.appboy, not served on Maven Central): it sends nothing
// anywhere and shows no in-app message.
package com.appboy.ui.inappmessage;

public interface InAppMessageCloser {
    void close(boolean animate);
}
