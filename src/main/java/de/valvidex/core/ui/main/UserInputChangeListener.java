/*
 * Reacts to edits in the user input list by showing the keyboard and enabling the continue button
 * only when no item's text is empty.
 */
package de.valvidex.core.ui.main;

import de.valvidex.core.util.IDnowCommonUtils;

import java.util.List;

import app.core.FragmentNavigator;
import app.UserInputItem;

public class UserInputChangeListener implements AddressItemAdapter.AddressPickListener {

    public final UserInputFragment fragment;

    public UserInputChangeListener(UserInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsChanged(List<UserInputItem> items) {
        IDnowCommonUtils.showKeyboard(fragment.getContext(), fragment.inputList);
        for (UserInputItem item : items) {
            // Stops at the first empty item, so a later filled item cannot re-enable the button.
            // An empty list leaves the button state unchanged.
            if (FragmentNavigator.isEmptyText(item.text)) {
                fragment.continueButton.setEnabled(false);
                break;
            } else {
                fragment.continueButton.setEnabled(true);
            }
        }
    }
}
