/*
 * A toolbar view with a title and optional left and right images. It inflates its own layout into
 * itself and reads title, leftImage and rightImage from XML attributes. An image whose resource or
 * drawable is missing is hidden with GONE. Click listeners on the images are wrapped so that a
 * null listener is ignored.
 */
package de.dallavex.auto.ui.legacy.need_refactoring;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.dallavex.auto.R;

import androidx.core.content.res.ResourcesCompat;

public class MToolbarView extends FrameLayout {

    private TextView tvTitle;
    private AppCompatImageView ivLeft, ivRight;

    public MToolbarView(Context context) {
        super(context);
        // Code-created instances pass null attrs, so every styled attribute takes its default: no
        // title and both images hidden.
        init(context, null);
    }

    private void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before findViews, because the child ids exist only after the layout
        // is attached to this frame.
        inflate(getContext(), R.layout.view_mtoolbar, this);
        findViews();

        // Reads this view's styleable set from the XML attributes merged with the theme; an absent
        // attribute yields null for the title and 0 for an image id.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MToolbarView, 0, 0);

        try {
            tvTitle.setText(array.getString(R.styleable.MToolbarView_title));
            setImage(ivLeft,
                    array.getResourceId(R.styleable.MToolbarView_leftImage, 0));
            setImage(ivRight,
                    array.getResourceId(R.styleable.MToolbarView_rightImage, 0));
        } finally {
            // The TypedArray is recycled in finally, so it is released even if setting the text or
            // an image throws.
            array.recycle();
        }

    }

    /**
     * Null check lets callers register a null listener; a click then does nothing, but the image
     * still becomes clickable.
     */
    private static void leftImageClicked(OnClickListener l, View v) {
        if (l != null) {
            l.onClick(v);
        }
    }

    private static void rightImageClicked(OnClickListener l, View v) {
        if (l != null) {
            l.onClick(v);
        }
    }

    /**
     * Resource id 0 means no image: the drawable is left unchanged and the view is GONE, so it
     * takes no space. Example: rightImage not set in XML gives 0, so ivRight is hidden.
     */
    private void setImage(AppCompatImageView imageView, int resourceImage) {
        if (resourceImage != 0) {
            imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(), resourceImage, null));
        }
        imageView.setVisibility(resourceImage == 0 ? GONE : VISIBLE);
    }

    /**
     * Same rule as setImage but for a drawable given at runtime; null hides the left image without
     * clearing its old drawable.
     */
    public void setLeftImage(Drawable drawable) {
        if(drawable != null){
            ivLeft.setImageDrawable(drawable);
        }
        ivLeft.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * The wrapper lambda always replaces any earlier listener on the left image, even when the new
     * listener is null.
     */
    public void setOnLeftImageClickListener(final OnClickListener listener) {
        ivLeft.setOnClickListener(v -> dispatchLeftImageClick(listener, v));
    }

    public void setOnRightImageClickListener(final OnClickListener listener) {
        ivRight.setOnClickListener(v -> dispatchRightImageClick(listener, v));
    }

    /**
     * The int is treated as a string resource id, not a number to display.
     */
    public void setTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }

    public void setTitle(String titleRes) {
        tvTitle.setText(titleRes);
    }

    public MToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public static void dispatchLeftImageClick(OnClickListener listener, View view) {
        leftImageClicked(listener, view);
    }

    public static void dispatchRightImageClick(OnClickListener listener, View view) {
        rightImageClicked(listener, view);
    }

}
