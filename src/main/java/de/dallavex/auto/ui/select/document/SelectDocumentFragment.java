/*
 * Screen for picking a document and its issuing country. onCreateView looks up an IIDSelectionView
 * implementation, builds it and hooks up its done callback. onViewCreated then asks the document
 * repository for the required documents and fills the view's spinner with the filtered list. On
 * done, the chosen document and the matching country are handed to the host activity.
 */
package de.dallavex.auto.ui.select.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.dependency.MainDependency;
import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.models.documents.CountryBLModel;
import de.dallavex.auto.models.documents.DocumentTypeBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.sdk.interfaces.ui.IIDSelectionView;
import de.dallavex.auto.ui.norrilin.interfsces.ISelectDocumentResult;
import de.dallavex.auto.ui.select.model.CountryModel;

import java.util.ArrayList;
import java.util.Collection;

import app.core.SdkViewLookup;

public class SelectDocumentFragment extends Fragment {
    private static final String TAG = SelectDocumentFragment.class.getSimpleName();
    private IIDSelectionView views;
    private IDocRepository docRepository;

    private ArrayList<RequiredDocumentBLModel> requiredDocumentBLModels;

    private void initDependency() {
        docRepository = MainDependency.getDependency().getRepository().getDocRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDependency();
        // views is set here and used by every later callback, so this must run before
        // onViewCreated requests documents.
        views = SdkViewLookup.getViewByInterface(IIDSelectionView.class);
        views.initView(inflater);
        views.setOnDoneListener(() -> handleDone(this));
        return views.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository answers through a callback; the static handler forwards the untyped
        // Collection to onRequiredDocuments.
        docRepository.getRequiredDocuments(collection -> handleRequiredDocuments(this, collection));
    }

    public static void handleRequiredDocuments(SelectDocumentFragment fragment, Collection collection) {
        fragment.onRequiredDocuments(collection);
    }

    // Keeps only ID cards, passports and custom documents for the spinner
    private void onRequiredDocuments(Collection<RequiredDocumentBLModel> list) {
        // A fresh list is built on each callback, so repeated answers replace the spinner contents
        // rather than adding to them.
        requiredDocumentBLModels = new ArrayList<>();
        for (RequiredDocumentBLModel model : list) {
            if(model.documentType
                    .equals(DocumentTypeBLModel.ID_CARD)
                    ||model.documentType
                    .equals(DocumentTypeBLModel.PASSPORT)
                    ||model.documentType
                    .equals(DocumentTypeBLModel.CUSTOM)){
                requiredDocumentBLModels.add(model);
            }
        }
        views.initSpinner(requiredDocumentBLModels);
    }

    public static void handleDone(SelectDocumentFragment fragment) {
        fragment.onDone();
    }

     private void onDone() {
        // Results go only to a host activity that implements ISelectDocumentResult; otherwise done
        // does nothing.
        if (getActivity()!=null&&getActivity()instanceof ISelectDocumentResult){
            ((ISelectDocumentResult) getActivity()).onDocumentSelectionResult(
                    views.getDocumentSelected(),
                    getCountryBlModel(views.getCountrySelected())
            );
        }
     }

    private CountryBLModel getCountryBlModel(CountryModel countrySelected) {
        // Returns null when no country is selected or when none of the selected document's
        // countries has a matching code; matching ignores case, so shortName "de" finds isoCod
        // "DE".
        if (countrySelected == null) return null;
        for (CountryBLModel countryBl: views.getDocumentSelected().countries){
            if (countrySelected.shortName.equalsIgnoreCase(countryBl.isoCod)){
               return countryBl;
            }
        }
        return null;
    }

}
