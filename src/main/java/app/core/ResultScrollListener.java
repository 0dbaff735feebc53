package app.core;

import androidx.recyclerview.widget.RecyclerView;

import de.valvidex.core.ui.main.OcrResultFragment;

/** Enables the OCR result's buttons once the list is scrolled to its end. */
public class ResultScrollListener extends RecyclerView.OnScrollListener {

    public final OcrResultFragment owner;

    public ResultScrollListener(OcrResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1) && owner.okButton != null) {
            owner.okButton.setEnabled(true);
            owner.cancelButton.setEnabled(true);
        }
    }
}
