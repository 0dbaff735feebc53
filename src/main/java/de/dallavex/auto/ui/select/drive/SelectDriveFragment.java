/*
 * Shows a driver-document selection screen built from an SDK-provided view and reports the user's
 * choice to the host activity. onCreateView fetches the document repository and the view. onResume
 * asks the repository for the required documents, and the callback keeps the entry whose type is
 * DRIVER and passes it to the view for translation. On the next click, the fragment pairs that
 * document with the country matching the view's selected country and hands both to an
 * ISelectDocumentResult activity. The lifecycle runs onCreateView before onResume, so the
 * repository and view are assigned before the load starts.
 */
package de.dallavex.auto.ui.select.drive;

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
import de.dallavex.auto.sdk.interfaces.ui.IDLSelectionView;
import de.dallavex.auto.ui.norrilin.interfsces.ISelectDocumentResult;
import de.dallavex.auto.ui.select.model.CountryModel;

import java.util.Collection;

import app.core.SdkViewLookup;

public class SelectDriveFragment extends Fragment {
    private static final String TAG = "SelectDriveFragment";

    private IDLSelectionView views;
    private IDocRepository docRepository;

    /**
     * Stays null until the repository callback delivers a DRIVER entry; onNext and
     * getCountryBlModel read it.
     */
    private RequiredDocumentBLModel requiredDocumentBLModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDependency();

        views = SdkViewLookup.getViewByInterface(IDLSelectionView.class);
        views.initView(inflater);

        views.setOnNextClick(() -> onNextClick(this));

        return views.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the document list is reloaded and the view re-translated each
        // time the fragment comes back to the foreground.
        docRepository.getRequiredDocuments(collection -> onRequiredDocumentsLoaded(this, collection));
    }

    private void showDriveDocuments(Collection<RequiredDocumentBLModel> model) {
        for (RequiredDocumentBLModel item : model) {
            // If several items have type DRIVER, each one triggers initTranslate and the last
            // match is the one kept.
            if (item.documentType.equals(DocumentTypeBLModel.DRIVER)) {
                requiredDocumentBLModel = item;
                views.initTranslate(requiredDocumentBLModel);
            }
        }
    }

    private void onNext() {
        // When the host activity does not implement ISelectDocumentResult, the click has no
        // effect.
        if (getActivity() instanceof ISelectDocumentResult) {
            ((ISelectDocumentResult) getActivity()).onDocumentSelectionResult(requiredDocumentBLModel, getCountryBlModel(views.getSelectCountry()));
        }
    }

    private CountryBLModel getCountryBlModel(CountryModel model) {
        for (CountryBLModel item : requiredDocumentBLModel.countries) {
            // The country short name is compared to isoCod ignoring case, so "de" matches "DE".
            // The method returns null when no country in the document matches.
            if (model.shortName.equalsIgnoreCase(item.isoCod)) {
                return item;
            }
        }
        return null;
    }

    private void initDependency() {
        docRepository = MainDependency.getDependency().getRepository().getDocRepository();
    }

    // Entry points used by the callback classes passed in onResume and onCreateView.
    public static void onRequiredDocumentsLoaded(SelectDriveFragment fragment, Collection collection) {
        fragment.showDriveDocuments(collection);
    }

    public static void onNextClick(SelectDriveFragment fragment) {
        fragment.onNext();
    }
}
