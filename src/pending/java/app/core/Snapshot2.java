/*
 * Abstract snapshot whose subclasses supply its time span, date range, source, title, items and
 * count.
 */
package app.core;

import java.util.List;

public abstract class Snapshot2 {

    public abstract long getEndTime();

    public abstract ClientInfo getSource();

    public abstract List<SnapshotItem> getItems();

    public abstract Integer getCount();

    public abstract String getTitle();

    public abstract DateRange getRange();

    public abstract long getStartTime();
}
