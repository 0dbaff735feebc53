/*
 * Binds a JourneyRecordStore item to a row: the title of the item's HelpConfigItem model goes into
 * itemTitle, and a click on the row opens that model's URL. mDirtyFlags records what must be
 * redrawn, with bit 1 for a changed item and bit 2 for a full rebind that also attaches the click
 * listener. setVariable, onFieldChange and invalidateAll set bits under the lock, and
 * executeBindings takes and clears them, then updates the views. Clicks go through itemListener to
 * onItemClick, which reads whatever item is current at that moment.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.we.weshare.R;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public class ItemSeparatorBinding extends ItemSeparatorBindingBase implements ItemClickListener.ItemClickCallback {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Puts the separator view in slot 2 of the bindings array that mapBindings fills.
		sViewsWithIds.put(R.id.itemSeparator, 2);
	}

	public final ConstraintLayout itemView;

	public final View.OnClickListener itemListener;

	public long mDirtyFlags;

	public ItemSeparatorBinding(DataBindingComponent bindingComponent, View root) {
		// Maps three slots: 0 is the root ConstraintLayout, 1 the title TextView and 2 the
		// separator.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private ItemSeparatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (TextView) bindings[1], (View) bindings[2]);

		// invalidateAll at the end of the constructor overwrites this with 2, so the first
		// executeBindings runs every branch.
		mDirtyFlags = -1;
		itemTitle.setTag((Object) null);
		itemView = (ConstraintLayout) bindings[0];
		itemView.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		this.itemListener = new ItemClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableIndex, Object variableValue) {
		boolean success = true;
		// Only variable id 3 is accepted; any other id returns false and leaves the item
		// unchanged.
		if (3 == variableIndex) {
			JourneyRecordStore variable = (JourneyRecordStore) variableValue;
			// Observes the item as local field 0, so its changes arrive in onFieldChange under
			// that id.
			updateRegistration(0, variable);
			mItem = variable;
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			notifyPropertyChanged(3);
			requestRebind();
			return success;
		}
		success = false;
		return success;
	}

	@Override
	public final void onItemClick(int listenerIndex, View view) {
		boolean result = true;
		JourneyRecordStore item = this.mItem;

		// A click before any item is set does nothing.
		result = (item != null) ? true : false;
		if (result) {
			TypedKey<HelpConfigItem> listener = item.itemClickListener;
			if (listener == null) {
				Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
				throw null;
			}
			Object model = item.getModel();
			HelpViewModel viewModel = (HelpViewModel) listener;
			HelpConfigItem config = (HelpConfigItem) model;
			String link = config.getUrl();
			// Models without a URL are ignored, so no tracking event or FAQ event is sent for
			// them.
			if (link != null) {
				viewModel.getTrackingService().track(new ItemTapEvent(config.getTracking()), AnalyticsKeys.HelpSheet.INSTANCE, Collections.emptyMap());
				viewModel.getEvents().setValue(new FaqEvent.OpenFAQ(link));
			}
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		JourneyRecordStore item3 = this.mItem;
		java.lang.String item1String = null;
		HelpConfigItem item = null;
		long dirtyFlagsOrItem1Model = dirtyFlags;

		// Mask 3 covers both bits, so the title is refreshed after a full rebind (2) and after an
		// item change (1).
		if ((dirtyFlagsOrItem1Model & 3) != 0) {

			if (item3 != null) {
				item = item3.getModel();
			}


			if (item != null) {
				item1String = item.getTitle();
			}
		}
		if ((dirtyFlagsOrItem1Model & 3) != 0) {
			TextViewBindingAdapter.setText(this.itemTitle, item1String);
		}
		// The listener is attached only on a full rebind, for example the first one after
		// invalidateAll, and is not reattached when only the item changes.
		if ((dirtyFlags & 2) != 0) {
			this.itemView.setOnClickListener(this.itemListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				JourneyRecordStore item = (JourneyRecordStore) object;
				// Only field 0 of the observed item marks the title dirty; any other field change
				// returns false.
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 1;
					}
					return true;
				}
				return false;
			}
			default:
				return false;
		}
	}
}
