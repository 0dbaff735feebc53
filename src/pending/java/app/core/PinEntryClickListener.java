/*
 * Click handler for a PinEntryEditText that first puts the cursor after the last character, then
 * calls editText.r.onClick with the same view when r is non-null.
 */
package app.core;

import android.view.View;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinEntryClickListener implements View.OnClickListener {
    
    public final PinEntryEditText editText;
    
    public PinEntryClickListener(PinEntryEditText editText) {
        this.editText = editText;
    }
    
    @Override
    public void onClick(View v) {
        editText.setSelection(editText.getText().length());
        
        if (editText.r != null) {
            editText.r.onClick(v);
        }
    }
}
