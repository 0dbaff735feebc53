/*
 * Dialog that cannot be cancelled. It lays out its HTML "Message" argument in a detached TextView
 * 450dp wide, draws that view into an ARGB bitmap, passes the bitmap through BitmapUtils.transform
 * and shows the result in its image view. The OK button gets an IndexedClickListener built with
 * this fragment and the value 20.
 */
package de.dallavex.ocr.norrilin.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.we.weshare.R;

import app.core.BitmapUtils;
import app.core.IndexedClickListener;

/**
 * Dialog fragment that shows its message rendered into an image.
 */
public class HorizontalPopup extends DialogFragment {

    public View rootView;

    /**
     * Converts density-independent pixels to pixels using the display density, then truncates. For
     * example, 450dp at density 2.0 gives 900 pixels.
     */
    public static int dipToPx(final float dip, final Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                context.getResources().getDisplayMetrics()
        );
    }

    public AppCompatImageView imageView;

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);

        this.rootView = inflater.inflate(R.layout.itm_norrilin_dialog_camera_horizontal_popup, container, false);

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = rootView.findViewById(R.id.dialog_fragment_image);

        rootView.findViewById(R.id.ok).setOnClickListener(
                new IndexedClickListener(this, 20)
        );

        final TextView myTextView = new TextView(getContext());
        myTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Arguments must be set with a "Message" string before the dialog is shown, because
        // getArguments() is dereferenced here without a null check.
        myTextView.setText(Html.fromHtml(this.getArguments().getString("Message")));
        myTextView.invalidate();
        //noinspection deprecation
        myTextView.setTextColor(getContext().getResources().getColor(android.R.color.black));
        // Width is fixed exactly at 450dp while height is unspecified, so the text wraps at that
        // width and the measured height is whatever the wrapped lines need.
        myTextView.measure(
                View.MeasureSpec.makeMeasureSpec(dipToPx(450, getContext()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dipToPx(450, getContext()), View.MeasureSpec.UNSPECIFIED));
        // lets try to render the widget
        myTextView.layout(
                0,
                0,
                dipToPx(450, getContext()),
                myTextView.getMeasuredHeight());

        // Convert the widget to a bitmap
        Bitmap bitmap = Bitmap.createBitmap(
                myTextView.getMeasuredWidth(),
                myTextView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        // The bitmap takes the measured size, which matches the height passed to layout.
        final Canvas bitmapHolder = new Canvas(bitmap);
        // The TextView is never attached to a window, so the manual measure call above supplies
        // the bitmap size and the layout call supplies the bounds that draw paints within.
        myTextView.draw(bitmapHolder);

        Bitmap mutableBitmap = BitmapUtils.transform(bitmap);
        imageView.setImageBitmap(mutableBitmap);
    }
}
