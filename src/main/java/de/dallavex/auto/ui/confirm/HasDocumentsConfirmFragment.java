/*
 * Confirmation screen that marks which document types, DRIVER and ID_CARD, the document repository
 * holds, then moves on to the Norrilin flow. onCreateView looks up an SDK-supplied view, hides
 * both indicators and asks the repository for document instances; the callback turns on the
 * indicator for each type it finds. Continuing, either through the view's listener or at once when
 * the parameter manager disables the AGB screen, asks the activity's navigator to open that flow.
 */
package de.dallavex.auto.ui.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.dependency.MainDependency;
import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.auto.models.documents.NorrilinDocInstanceBLModel;
import de.dallavex.auto.models.documents.DocumentTypeBLModel;
import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IHasDocumentsConfirmView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import java.util.Collection;

import app.core.SdkViewLookup;

public class HasDocumentsConfirmFragment extends Fragment {

    private IHasDocumentsConfirmView views;

    private IDocRepository docRepository;
    private IOrderRepository orderRepository;

    private void initDependency() {
        docRepository = MainDependency.getDependency().getRepository().getDocRepository();
        orderRepository = MainDependency.getDependency().getRepository().getOrderRepository();

        // The callback writes to views, so this call must come after the view lookup in
        // onCreateView.
        docRepository.getNorrilinDocInstance(this::onDocInstancesLoaded);
    }

    private void onDocInstancesLoaded(Collection<NorrilinDocInstanceBLModel> norrilinDocInstanceBLModels) {
        // An instance can only turn an indicator on, so duplicates of a type change nothing, and
        // types other than DRIVER and ID_CARD are ignored.
        for (NorrilinDocInstanceBLModel norrilinDocInstance : norrilinDocInstanceBLModels) {
            if (norrilinDocInstance.documentType == DocumentTypeBLModel.DRIVER) {
                views.setShowDL(true);
            }
            if (norrilinDocInstance.documentType == DocumentTypeBLModel.ID_CARD) {
                views.setShowId(true);
            }
        }
    }

    public void onContinue() {
        // Does nothing when the activity provides no navigator, including when getActivity is null
        // because instanceof is false for null.
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openNorrilinFlow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        views = SdkViewLookup.getViewByInterface(IHasDocumentsConfirmView.class);
        views.initView(inflater);
        views.setOnContinueListener(() -> {
            onContinue();
        });

        // Both indicators start hidden so that only types reported by the repository become
        // visible.
        views.setShowDL(false);
        views.setShowId(false);
        initDependency();

        // When the AGB screen is switched off in the SDK parameters, the screen continues straight
        // away while its view is still being created.
        final boolean closeConfirmScreenForDev = !AutoIdSdk.getSdk().getParameterManager().isShowAGBScreen();
        if(closeConfirmScreenForDev){
            onContinue();
        }

        return views.getView();
    }
}
