/*
 * Single entry point for repositories, backed by one in-memory MemoryStorege created with the
 * manager. The order and presenter accessors hand out that store directly, while document access
 * returns this class, which forwards every call unchanged to the same store. All three roles
 * therefore share one set of state for the lifetime of a RepositoryManager instance.
 */
package de.dallavex.auto.modules.data.db.repository;

import de.dallavex.auto.dependency.interfaces.IRepositoryManager;
import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.auto.dependency.interfaces.repository.IPresenterManager;
import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.models.documents.NorrilinDocInstanceBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.modules.data.db.repository.memory.MemoryStorege;

import java.util.Collection;

public class RepositoryManager implements IRepositoryManager, IDocRepository {


    private MemoryStorege memoryStorege = new MemoryStorege();

    @Override
    public IOrderRepository getOrderRepository() {
        return memoryStorege;
    }

    @Override
    public void getNorrilinDocInstance(DataResultCallback<Collection<NorrilinDocInstanceBLModel>> callback) {
        // callback::onResult wraps the caller's callback in a new one with the same effect,
        // whereas getRequiredDocuments passes its callback straight through.
        memoryStorege.getNorrilinDocInstance(callback::onResult);
    }

    @Override
    public IPresenterManager getPresenterManager() {
        return this.memoryStorege;
    }

    @Override
    public void getRequiredDocuments(DataResultCallback<Collection<RequiredDocumentBLModel>> callback) {
        memoryStorege.getRequiredDocuments(callback);

    }

    @Override
    public void putNorrilinDocInstance(Collection<NorrilinDocInstanceBLModel> model) {
        memoryStorege.putNorrilinDocInstance(model);

    }

    @Override
    public void putRequiredDocuments(Collection<RequiredDocumentBLModel> required) {
        memoryStorege.putRequiredDocuments(required);
    }

    @Override
    public IDocRepository getDocRepository() {
        // Returns this rather than the store, so document calls go through the forwarding methods
        // above to the same MemoryStorege.
        return this;
    }
}
