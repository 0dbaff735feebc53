// Stand-in for the Adyen Checkout library (not served here): the data an action component
// hands to the drop-in service.
package com.adyen.checkout.components;

public class ActionComponentData {
}
