package core;

import android.content.DialogInterface;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;

/**
 * OK of the bank transfer's error dialog (BankTransferFragment.finishBankTransfer): once the user
 * has read why the transfer failed, it ends like the other failed transfers, with BANKTRANSFER_END.
 */
public class BankTransferErrorDialogListener implements DialogInterface.OnClickListener {

    public final IDnowActivity activity;

    public BankTransferErrorDialogListener(IDnowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onStateChanged(SessionState.BANKTRANSFER_END);
    }
}
