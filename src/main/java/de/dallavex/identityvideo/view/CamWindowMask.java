/*
 * Inflates a fixed mask layout into itself from every constructor, and lets callers toggle the
 * whole mask with hide and show.
 */
package de.dallavex.identityvideo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;

public class CamWindowMask extends RelativeLayout {

	public CamWindowMask(@NonNull Context context)
	{
		super(context);
		init();
	}

	public CamWindowMask(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public CamWindowMask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CamWindowMask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
						 int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
		// Passing this as the root attaches the layout's children directly under this
		// RelativeLayout, so they are laid out and hidden together with it.
		inflate(getContext(), R.layout.itm_vsdk_cam_window_mask, this);
	}

	public void hide()
	{
		// GONE, unlike INVISIBLE, also frees the space the mask took up in its parent's layout.
		setVisibility(GONE);
	}
	public void show()
	{
		setVisibility(VISIBLE);
	}
}
