/*
 * Data binding for a charging-station loading layout that loads the bound model's image URL into
 * an ImageView. Setting the model through A, or a change notification through t, raises dirty bit
 * 1, and o sets bit 2 to force a first pass. j takes and clears the flags under the object lock
 * and acts only when either bit is set. mDirtyFlags is the shared state, and every access to it is
 * guarded by synchronized blocks.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.we.weshare.R;

public class ChargingStationLoadingBinding extends DataBindingBase {
    /**
     * Maps the shimmer container's view id to slot 2 of the bindings array that the constructor
     * receives.
     */
    public static final SparseIntArray loadingIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit counts as dirty until o, called from the constructor, sets the
     * value to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        loadingIds.put(R.id.chargingStationLoadingContainer, 2);
    }

    public ChargingStationLoadingBinding(BindingComponent bindingComponent, View view) {
        // Collects 3 views from the layout: slot 0 is the root ConstraintLayout, slot 1 the
        // ImageView and slot 2 the shimmer container.
        this(bindingComponent, view, ViewDataBinding.r(bindingComponent, view, 3, null, loadingIds));
    }

    private ChargingStationLoadingBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ShimmerFrameLayout) bindings[2], (ImageView) bindings[1]);
        ((ImageView) this.imageView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        o();
    }

    // Binds the model for variable id 3.
    @Override
    public boolean A(int variableId, Object variable) {
        boolean variableSet = false;
        // Any other id leaves the state unchanged and returns false.
        if (3 == variableId) {
            ChargingStationLoadingModel model = (ChargingStationLoadingModel) variable;
            C(0, model);
            this.model = model;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            h(3);
            w();
            variableSet = true;
        }
        return variableSet;
    }

    // Loads the image url of the bound model into the image view.
    @Override
    public void j() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableModel model = (ChargingStationLoadingModel) this.model;
        String url = null;
        // Mask 3 covers both the model bit and the initial bit, so the first pass runs even with
        // no model set; the URL then stays null and nothing loads.
        long modelDirty = dirtyFlags & 3L;
        if (modelDirty != 0L) {
            Category.Image2 media;
            if (model != null) {
                media = (Category.Image2) model.getModel();
            } else {
                media = null;
            }
            if (media != null) {
                url = media.url;
            }
        }
        if (modelDirty != 0L) {
            ImageView imageView = (ImageView) this.imageView;
            NullChecks.checkNotNullParameter(imageView, "view");
            // A null or empty URL skips the request and leaves the view's current image in place.
            if (url != null && url.length() != 0) {
                Context context = imageView.getContext();
                NullChecks.checkNotNullValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
                ImageLoaderClient imageLoader = CommonUtils.getAppComponent(context);
                Context requestContext = imageView.getContext();
                NullChecks.checkNotNullValue(requestContext, "context");
                LoadRequest.Builder builder = new LoadRequest.Builder(requestContext);
                builder.data = url;
                builder.target(imageView);
                imageLoader.enqueue(builder.build());
            }
        }
    }

    @Override
    public boolean m() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void o() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        w();
    }

    @Override
    public boolean t(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 with field id 0 marks the binding dirty; every other change returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        ChargingStationLoadingModel model = (ChargingStationLoadingModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
