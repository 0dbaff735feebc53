/*
 * Feeds a two-page pager: page 0 is a CountryListFragment and page 1 a DocumentTypeFragment. The
 * constructor creates both with this adapter as their listener. The options map reaches the list
 * fragment as a long key in its arguments, encoded through
 * CountryListFragment.documentOptionCache. When a document type is chosen, selectDocumentType
 * removes the IdSelectionFragment, stores the type on the activity, refreshes the visible capture
 * overlay and posts a DocumentSelectedMessage to the orchestrator. selectionHost must be set to an
 * IdSelectionFragment before that callback runs.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.DocumentSelectedMessage;
import app.core.FragmentNavigator;
import app.FragmentRouter;
import app.PlatformSettings;

public class DocumentPagerAdapter extends FragmentPagerAdapter implements DocumentTypeFragment.DocumentTypeListener, CountryListFragment.CountryListListener {

  public DocumentSelectionListener selectionHost;
  public CountryListFragment optionsFragment;
  public DocumentTypeFragment typesFragment;
  public Map<String, DocumentOption> documentOptions;
  public List<DocumentType> documentTypes = new ArrayList<>();
  public String documentTag;

  public DocumentPagerAdapter(FragmentManager fm, Map<String, DocumentOption> documentOptions) {
    super(fm);
    this.documentOptions = documentOptions;
    CountryListFragment listFragment = new CountryListFragment();
    Bundle args = new Bundle();
    // Only the key returned by encode goes into the Bundle; the map itself stays in the cache.
    args.putLong("document_option_data", CountryListFragment.documentOptionCache.encode(documentOptions));
    listFragment.setArguments(args);
    this.optionsFragment = listFragment;
    DocumentTypeFragment typeFragment = new DocumentTypeFragment();
    typeFragment.setArguments(new Bundle());
    this.typesFragment = typeFragment;
    optionsFragment.listener = this;
    typeFragment.listener = this;
  }

  @Override
  public void selectDocumentType(int position, DocumentType documentType) {
    // selectionHost must be an IdSelectionFragment, otherwise this cast throws; the host
    // fragment's activity and selected issuer are read from it.
    IdSelectionFragment host = (IdSelectionFragment)selectionHost;
    final IDnowActivity activity = (IDnowActivity) host.getActivity();
    String selectedIssuer = host.selectedIssuer;
    Objects.requireNonNull(activity);
    Objects.toString(documentType);
    FragmentNavigator.removeFragment(activity, IdSelectionFragment.class);
    activity.documentType = documentType;
    FragmentRouter captureFragments = activity.fragmentRouter;
    Objects.requireNonNull(captureFragments);
    // The manualOcr setting decides which capture screen is refreshed. The overlay is only
    // reconfigured if that fragment exists and is visible. Otherwise nothing is redrawn, but the
    // message below is still posted.
    if (PlatformSettings.getInstance().manualOcr) {
      DocumentCaptureFragment documentCaptureFragment = DocumentCaptureFragment.find(captureFragments.activity);
      if (documentCaptureFragment != null && documentCaptureFragment.isVisible()) {
        documentCaptureFragment.configureOverlay(documentType);
        documentCaptureFragment.drawIdCardBorder();
      }
    } else {
      IDnowLNInstructionFragment lnInstructionFragment = IDnowLNInstructionFragment.findInstance(captureFragments.activity);
      if (lnInstructionFragment != null && lnInstructionFragment.isVisible()) {
        lnInstructionFragment.applyOverlayScale(documentType);
        lnInstructionFragment.updateBorder();
      }
    }
    // The message carries the activity's current session state along with the issuer and type.
    final DocumentSelectedMessage msg = new DocumentSelectedMessage(activity.sessionState, selectedIssuer, documentType);
    IDnowOrchestrator.getInstance().postMessage(msg);
  }

  /** Page 0 is the country list, page 1 the document types. */
  @Override
  public Fragment getItem(int position) {
    return position == 0 ? optionsFragment : typesFragment;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // super may hand back a fragment the FragmentManager already holds, not the one from getItem.
    // The fields and listeners are re-pointed here so callbacks keep reaching this adapter.
    Object item = super.instantiateItem(container, position);
    if (item instanceof CountryListFragment) {
      optionsFragment = (CountryListFragment) item;
      optionsFragment.listener = this;
    } else if (item instanceof DocumentTypeFragment) {
      typesFragment = (DocumentTypeFragment) item;
      typesFragment.listener = this;
    }
    return item;
  }

  @Override
  public int getCount() {
    return 2;
  }

  /**
   * Marker interface with no methods; selectDocumentType reaches the host only by casting it to
   * IdSelectionFragment.
   */
  public interface DocumentSelectionListener {
  }
}
