package de.valvidex.core.ui.main;

import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.ui.IDnowActivity;

import app.FragmentRouter;
import app.PlatformSettings;

// The rest of DocumentPagerAdapter: the else branch of selectDocumentType's overlay update (document
// capture off), which names the instruction screen IDnowLNInstructionFragment, not in the build yet
// (README: the names it misses). Nothing in the build shows that screen.
public class DocumentPagerAdapter {

  public void selectDocumentType(IDnowActivity activity, DocumentType documentType) {
    FragmentRouter captureFragments = activity.fragmentRouter;
    if (PlatformSettings.getInstance().manualOcr) {
    } else {
      IDnowLNInstructionFragment lnInstructionFragment = IDnowLNInstructionFragment.findInstance(captureFragments.activity);
      if (lnInstructionFragment != null && lnInstructionFragment.isVisible()) {
        lnInstructionFragment.applyOverlayScale(documentType);
        lnInstructionFragment.updateBorder();
      }
    }
  }
}
