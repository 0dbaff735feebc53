package shared;

import android.view.MotionEvent;
import android.view.View;

import de.valvidex.core.ui.component.IDnowLottieImageButton;

/** Touch feedback of a Lottie button: pressing an active button plays its animation; the click goes on. */
public class ButtonTouchListener implements View.OnTouchListener {

    public final IDnowLottieImageButton button;

    public ButtonTouchListener(IDnowLottieImageButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && button.active) {
            button.playAnimation();
        }
        return false;
    }
}
