/*
 * Holds one process-wide container for the network and repository managers. init must run before
 * getDependency, which otherwise returns null. Later init calls keep the first instance and ignore
 * their context. Each instance creates its repository manager in the field initializer, and it
 * takes its network manager from a new AutoServiceProvider built with the context.
 */
package de.dallavex.auto.dependency;

import android.content.Context;

import de.dallavex.auto.dependency.interfaces.IMainDependency;
import de.dallavex.auto.dependency.interfaces.INetworkManager;
import de.dallavex.auto.dependency.interfaces.IRepositoryManager;
import de.dallavex.auto.modules.Network.AutoServiceProvider;
import de.dallavex.auto.modules.data.db.repository.RepositoryManager;

public class MainDependency implements IMainDependency {
    public MainDependency(Context context){
        networkManager = new AutoServiceProvider(context).getApiManager();
    }

    private static MainDependency mainDependency;

    private INetworkManager networkManager;

    private IRepositoryManager repositoryManager = new RepositoryManager();

    public static IMainDependency getDependency(){
       return  mainDependency;
    };

    public static void init(Context context){
        if (mainDependency == null){
            // Using the application context keeps the singleton from holding on to whatever
            // short-lived context, such as an Activity, was passed in.
            context = context.getApplicationContext();
            mainDependency = new MainDependency(context);
        }
    }

    @Override
    public INetworkManager getNetworkManager() {
        return networkManager;
    }

    @Override
    public IRepositoryManager getRepository() {
        return repositoryManager;
    }
}
