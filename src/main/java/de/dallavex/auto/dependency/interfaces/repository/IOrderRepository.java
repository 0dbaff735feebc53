/*
 * Saves a GetOrderResponse and delivers it back through a DataResultCallback rather than as a
 * return value.
 */
package de.dallavex.auto.dependency.interfaces.repository;

import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;

public interface IOrderRepository {
    void saveOrderData(GetOrderResponse orderResponse);

    void getOrderData(DataResultCallback<GetOrderResponse> resultCallback);
}
