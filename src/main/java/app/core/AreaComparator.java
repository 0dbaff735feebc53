/*
 * Comparator that orders Size values by pixel area, smallest first.
 */
package app.core;

import android.util.Size;

import java.util.Comparator;

/** Orders sizes by their area. */
public class AreaComparator implements Comparator<Size> {
    @Override
    public int compare(Size first, Size second) {
        // The products are computed as long to avoid int overflow, and signum reduces the result
        // to -1, 0 or 1.
        return Long.signum((long) first.getWidth() * first.getHeight() - (long) second.getWidth() * second.getHeight());
    }
}
