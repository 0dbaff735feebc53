// Stand-in for the Adyen Checkout library (not served here): the action a payments response asks
// the drop-in to perform (a redirect, a 3-D Secure check, ...), read from its JSON.
package com.adyen.checkout.components.model.payments.response;

import org.json.JSONObject;

public class Action {
    public String type;

    public static final Serializer SERIALIZER = new Serializer();

    public static class Serializer {
        public Action deserialize(JSONObject json) {
            Action action = new Action();
            action.type = json.optString("type", null);
            return action;
        }
    }
}
