/*
 * Exposes the network and repository managers that MainDependency shares.
 */
package de.dallavex.auto.dependency.interfaces;

public interface IMainDependency {
    INetworkManager getNetworkManager();
    IRepositoryManager getRepository();
}
