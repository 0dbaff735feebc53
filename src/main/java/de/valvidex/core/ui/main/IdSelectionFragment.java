/*
 * Runs the screen where the user picks the issuing country and then the document type.
 * onCreateView sets the texts, keeps continue disabled, and passes close, continue, page-change,
 * search-text and search-icon events to separate listener classes that each receive this fragment.
 * onActivityCreated looks up the options map under the argument key in documentOptionsHolder, then
 * builds a DocumentPagerAdapter on the child fragment manager with this fragment as its
 * selectionHost. It also installs a connection listener that toggles interactionEnabled, the
 * search icon, continue and the types page's ready flag. onDestroyView removes that listener and
 * ends the screen trace.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.component.SwipeDisabledViewPager;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Map;

import app.core.Analytics;
import app.CloseListener;
import app.core.ConnectionListener;
import app.ContinueListener;
import app.BundleEncoder;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.PageChangeListener;
import app.SearchIconListener;
import app.core.SearchTextWatcher;

public class IdSelectionFragment extends Fragment implements DocumentPagerAdapter.DocumentSelectionListener  {
  /**
   * Static, so every instance reads options from the same holder; onActivityCreated looks entries
   * up by the long key found in the arguments.
   */
  public static BundleEncoder documentOptionsHolder = new BundleEncoder(2);
  public SwipeDisabledViewPager documentPager;
  public DocumentPagerAdapter pagerAdapter;
  public TextView titleText;
  public IDnowPrimaryButton continueButton;
  public LottieAnimationView searchIcon;
  public EditText searchInput;
  /**
   * Connection state shared with the connection listener: false while offline, and set back to
   * true only when a restore is processed with the view still present.
   */
  public boolean interactionEnabled;
  public Map<String, DocumentOption> documentOptions;
  public String searchQuery;
  public String selectedIssuer;
  public TextView headerText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_manual_classification, container, false);
    documentPager = rootView.findViewById(R.id.viewpager);
    headerText = rootView.findViewById(R.id.id_selection_header);
    headerText.setText(NameOverrides.shortName("idnow.platform.classification.idselection.userfeedback"));
    titleText = rootView.findViewById(R.id.id_selection_title);
    titleText.setText(NameOverrides.shortName("idnow.platform.classification.idselection.select.issuing.country"));
    continueButton = rootView.findViewById(R.id.id_continue);
    continueButton.setText(NameOverrides.shortName("idnow.platform.classification.idselection.button.select"));
    searchInput = rootView.findViewById(R.id.search_text);
    searchInput.setHint(NameOverrides.shortName("idnow.platform.classification.idselection.select.issuing.country.hint"));
    // Continue stays disabled until a selection enables it; the restore callback re-enables it
    // only when selectedIssuer is non-empty.
    continueButton.setEnabled(false);
    searchIcon = rootView.findViewById(R.id.country_search_icon);

    IDnowCommonUtils.applyTypeface(getContext(), headerText, "bold");
    IDnowCommonUtils.applyTypeface(getContext(), titleText, "bold");
    IDnowCommonUtils.applyTypeface(getContext(), searchInput, "regular");
    titleText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));

    LottieAnimationView closeBtn = rootView.findViewById(R.id.idnow_close_button);
    FragmentNavigator.loadAnimation(closeBtn, "animation_close.json", R.raw.animation_close_button);
    FragmentNavigator.setLayerColor(closeBtn, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
    closeBtn.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
    closeBtn.setOnClickListener(new CloseListener(this));
    continueButton.setOnClickListener(new ContinueListener(this));
    documentPager.addOnPageChangeListener(new PageChangeListener(this));
    searchInput.addTextChangedListener(new SearchTextWatcher(this));
    searchIcon.setOnClickListener(new SearchIconListener(this));

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    interactionEnabled = true;
    ((IDnowActivity)getActivity()).connectionListener = new ConnectionListener() {
      @Override
      public void onConnectionLost() {
        interactionEnabled = false;
        searchIcon.setClickable(false);
        continueButton.setEnabled(false);
        pagerAdapter.typesFragment.ready = false;
      }

      @Override
      public void onConnectionRestored() {
        // Re-enabling waits 1000 ms on the pager's message queue. The getView check skips the
        // update if the view was destroyed in the meantime, so no detached views are touched.
        documentPager.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getView() != null) {
              interactionEnabled = true;
              searchIcon.setClickable(true);
              // interactionEnabled was just set, so in practice only a non-empty selectedIssuer
              // decides whether continue comes back.
              if (interactionEnabled && !TextUtils.isEmpty(selectedIssuer)) {
                continueButton.setEnabled(true);
              }
              pagerAdapter.typesFragment.ready = true;
            }
          }
        }, 1000);
      }
    };
    // If the key is missing, getLong yields 0, and the lookup uses that key.
    Long optionKey = getArguments().getLong("document_option_data");
    Map<String, DocumentOption> documentOptions = (Map<String, DocumentOption>) ((Map) documentOptionsHolder.entries).get(optionKey);
    this.documentOptions = documentOptions;
    // Page fragments are managed by this fragment's child manager.
    this.pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), documentOptions);
    this.pagerAdapter.selectionHost = this;
    this.documentPager.setAdapter(pagerAdapter);

    Analytics.trackEvent("ID_Selection screen shown");
    Analytics.startScreenTrace("TS_ID selection Screen");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ((IDnowActivity)getActivity()).connectionListener = null;
    Analytics.endScreenTrace("TS_ID selection Screen");
  }
}
