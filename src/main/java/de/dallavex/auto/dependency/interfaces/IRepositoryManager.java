/*
 * Groups three stores: presenter objects kept by id, order data and document lists. Callers reach
 * it through IMainDependency.getRepository.
 */
package de.dallavex.auto.dependency.interfaces;

import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.auto.dependency.interfaces.repository.IPresenterManager;

public interface IRepositoryManager {
    IPresenterManager getPresenterManager();
    IOrderRepository getOrderRepository();
    IDocRepository getDocRepository();
}
