package app.core;

import java.util.Comparator;

/** Orders the options of a dropdown row by their shown label. */
public class LabelComparator implements Comparator<LabelValue> {
    @Override
    public int compare(LabelValue first, LabelValue second) {
        return first.label.compareTo(second.label);
    }
}
