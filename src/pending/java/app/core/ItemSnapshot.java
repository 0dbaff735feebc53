/*
 * Value object holding a copied item list, a version number and an enabled flag.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot {

	public final List<ItemEntry> items;
	public final int version;
	public final boolean enabled;

	public ItemSnapshot(List<ItemEntry> items, int version, boolean enabled) {
		// The copy means later changes to the caller's list do not show in this snapshot.
		this.items = new ArrayList<>(items);
		this.version = version;
		this.enabled = enabled;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ItemSnapshot)) {
			return false;
		}
		ItemSnapshot s = (ItemSnapshot) obj;
		// version is ignored, so snapshots differing only in version are equal; hashCode likewise
		// uses just items and enabled to stay consistent.
		return items.equals(s.items) && enabled == s.enabled;
	}

	@Override
	public int hashCode() {
		return items.hashCode() ^ Boolean.hashCode(enabled);
	}

	@Override
	public String toString() {
		return "{ " + items + " }";
	}

}
