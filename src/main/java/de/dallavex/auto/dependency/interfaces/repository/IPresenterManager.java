/*
 * Keeps presenter objects by Integer id: saving returns the id that later fetches or removes the
 * same object.
 */
package de.dallavex.auto.dependency.interfaces.repository;

public interface IPresenterManager {
    Object getPresenterByObjectId(Integer contextModelId);

    Integer savePresenterTomemory(Object model);

    void removeFromStoreByObjectId(Integer contextModelId);
}
