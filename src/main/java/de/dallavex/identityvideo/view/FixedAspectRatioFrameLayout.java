/*
 * Forces its size into a fixed 4.854:3 width-to-height ratio that fits inside the space offered,
 * then measures its children against that exact size.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FixedAspectRatioFrameLayout extends FrameLayout {

	private static final double ASPECT_RATIO_WIDTH = 4.854;
	private static final int ASPECT_RATIO_HEIGHT = 3;

	public FixedAspectRatioFrameLayout(Context context) {
		super(context);
	}

	public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		double originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		double originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		double newWidth = originalWidth;
		// Full width is tried first. For example, offered 1000x500, the height would be 3000/4.854
		// ≈ 618, which is too tall, so the branch below gives width 500*4.854/3 = 809 and height
		// 500.
		double newHeight = (originalWidth * ASPECT_RATIO_HEIGHT) / ASPECT_RATIO_WIDTH;

		if (newHeight > originalHeight) {
			newWidth = (originalHeight * ASPECT_RATIO_WIDTH) / ASPECT_RATIO_HEIGHT;
			newHeight = originalHeight;
		}

		// Both specs are EXACTLY and only the offered sizes were read, so the parent's measure
		// modes are ignored.
		super.onMeasure(
				View.MeasureSpec.makeMeasureSpec((int) newWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) newHeight, View.MeasureSpec.EXACTLY)
		);
	}
}
