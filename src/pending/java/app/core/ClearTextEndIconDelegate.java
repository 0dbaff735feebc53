/*
 * End-icon delegate for a TextInputLayout that shows no icon. initialize clears the end icon's
 * click listener, drawable and content description, and the constructor passes 0 to the base
 * delegate.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }

}
