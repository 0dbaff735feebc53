/*
 * Abstract selectable item that combines AbstractItem and ISelectable, always passing null up to
 * the AbstractItem constructor.
 */
package app.core;

public abstract class AbstractSelectableItem extends AbstractItem
        implements ISelectable {

	public static final int DEFAULT_KIND = 0;

	protected AbstractSelectableItem() {
		super(null);
	}

}
