/*
 * Animation listener that turns on end-icon visibility through the object it holds as soon as the
 * animation starts, so the icon is visible for the whole animation.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.textfield.a;

public class EndIconAnimationListener extends AnimatorListenerAdapter {

	public final a textFieldHolder;

	public EndIconAnimationListener(a textFieldHolder) {
		this.textFieldHolder = textFieldHolder;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		textFieldHolder.a_4.setEndIconVisible(true);
	}

}
