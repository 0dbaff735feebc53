/*
 * Keeps document lists, the latest order response and registered presenters in plain fields for
 * the life of the instance, with no persistence or locking. Getters answer synchronously by
 * invoking the callback on the calling thread with the current value. Put methods replace the
 * stored collection reference rather than copying it, so later changes made by the caller are
 * visible here.
 */
package de.dallavex.auto.modules.data.db.repository.memory;

import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.auto.dependency.interfaces.repository.IPresenterManager;
import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.models.documents.NorrilinDocInstanceBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MemoryStorege implements  IDocRepository,IOrderRepository,IPresenterManager{

    /**
     * Both lists start empty, so a get before any put delivers an empty collection rather than
     * null.
     */
    private Collection<NorrilinDocInstanceBLModel> norrilinDocInstances = new ArrayList<>();
    private Collection<RequiredDocumentBLModel> requiredDocuments = new ArrayList<>();
    /**
     * Null until saveOrderData runs; getOrderData hands that null to its callback.
     */
    private GetOrderResponse orderResponse;
    /**
     * Keyed by the identity hash code that savePresenterTomemory returns to the caller.
     */
    private HashMap <Integer , Object> presenters = new HashMap<>();

    public MemoryStorege() {
    }

    @Override
    public void getNorrilinDocInstance(DataResultCallback<Collection<NorrilinDocInstanceBLModel>> callback) {
        callback.onResult(norrilinDocInstances);
    }

    @Override
    public void getOrderData(DataResultCallback<GetOrderResponse> callback) {
        callback.onResult(orderResponse);
    }

    @Override
    public Object getPresenterByObjectId(Integer id) {
        return presenters.get(id);
    }

    @Override
    public void getRequiredDocuments(DataResultCallback<Collection<RequiredDocumentBLModel>> callback) {
        callback.onResult(requiredDocuments);
    }

    @Override
    public void putNorrilinDocInstance(Collection<NorrilinDocInstanceBLModel> model) {
        norrilinDocInstances = model;
    }

    @Override
    public void putRequiredDocuments(Collection<RequiredDocumentBLModel> required) {
        requiredDocuments = required;
    }

    @Override
    public void removeFromStoreByObjectId(Integer id) {
        // Removing an id that was never stored does nothing.
        presenters.remove(id);
    }

    @Override
    public void saveOrderData(GetOrderResponse orderResponse) {
        this.orderResponse= orderResponse;
    }

    @Override
    public Integer savePresenterTomemory(Object presenter) {
        // The identity hash code serves as the key; 0 counts as no id, so such a presenter is not
        // stored and null is returned. Saving the same object twice yields the same id and
        // replaces its entry.
        int id = System.identityHashCode(presenter);
        if (id != 0){
            presenters.put(id , presenter );
        }
        return (id == 0)?  null : id ;
    }
}
