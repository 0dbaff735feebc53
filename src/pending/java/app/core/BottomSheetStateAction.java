/*
 * Action listener that, whenever it is performed, calls the behavior's G with the state fixed at
 * construction and ignores the view and arguments.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateAction implements OnActionListener {

    public final BottomSheetBehavior behavior;

    public final int state;

    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View view, OnActionListener.Arguments action) {
        behavior.G(state);
        // Returning true reports the action as handled, whatever happens.
        return true;
    }
}
