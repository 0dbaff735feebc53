/*
 * Click listener whose onClick ignores the tap.
 */
package de.valvidex.core.ui.main;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }


}
