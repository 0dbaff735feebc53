/*
 * Data binding for the subscription screen. The constructor maps the layout's views, makes the CTA
 * click go to the current ProfileState, and marks everything dirty. setState stores the state and
 * requests a rebind. executeBindings then writes the status, price and CTA texts, and hides the
 * button when there is no CTA title. A dirty bit mask, read and written under the instance lock,
 * tracks whether a rebind is pending.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.we.weshare.R;

/** Binds a ProfileState to activity_subscription; the button calls the state's onCtaClicked. */
public class BaseBindingImpl extends BaseBinding {
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Indices 1 to 4 are the slots mapBindings fills in the bindings array; slot 0 is read
        // below as the content view.
        viewIds.put(R.id.benefitsAppBar, 1);
        viewIds.put(R.id.statusText, 2);
        viewIds.put(R.id.priceText, 3);
        viewIds.put(R.id.ctaButton, 4);
    }

    public BaseBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
    }

    private BaseBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Toolbar) bindings[1], (View) bindings[0], (TextView) bindings[2],
                (TextView) bindings[3], (Button) bindings[4]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener reads state at click time, so it follows later setState calls. With no
        // state, a click does nothing.
        ctaButton.setOnClickListener(v -> {
            if (state != null) state.onCtaClicked();
        });
        invalidateAll();
    }

    @Override
    public void setState(ProfileState state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 marks a changed state, while invalidateAll sets 2 instead. Any non-zero mask
            // means a rebind is pending.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The mask is cleared before binding, so a change made during this pass marks it
            // again.
            dirtyFlags = 0L;
        }
        Context context = getRoot().getContext();
        ProfileState current = state;
        statusText.setText(current != null ? current.getStatus().resolve(context) : null);
        priceText.setText(current != null ? current.getPrice().resolve(context) : null);
        TextResource cta = current != null ? current.getCtaTitle() : null;
        // A null CTA title hides the button and clears its text. A null state also clears the
        // status and price texts.
        ctaButton.setVisibility(cta != null ? View.VISIBLE : View.GONE);
        ctaButton.setText(cta != null ? cta.resolve(context) : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
