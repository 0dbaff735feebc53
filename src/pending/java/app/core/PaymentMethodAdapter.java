/*
 * Lists payment method options as rows with an icon and a name, inflating a row only when no
 * convertView is supplied. Each row's click handler casts the listener to the hosting
 * DropInActivity, shows the first child of its view switcher and starts a flow chosen by the
 * option's ordinal. Ordinal 1 runs Google Pay after manifest and request checks, 7 runs PayPal
 * single payment or vault depending on the amount, 9 starts an app-switch task and 13 opens the
 * add-card screen. Other ordinals only switch the view.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.BraintreeFragment$d;
import com.braintreepayments.api.GooglePaymentActivity;
import com.braintreepayments.api.dropin.AddCardActivity;
import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.exceptions.BraintreeException;
import com.we.weshare.R;

import java.util.ArrayList;

public class PaymentMethodAdapter extends BaseAdapter {

    public Context context;
    /**
     * Backs getCount, getItem and getView; an option's position is also its item id.
     */
    public ArrayList<PaymentMethodOption> items;
    /**
     * Must be the hosting DropInActivity, since every row click casts it to one.
     */
    public Callback2 listener;

    public PaymentMethodAdapter(Context context, Callback2 listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if items is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Recycled rows keep their layout; icon, name and click listener are all rebound below for
        // the new position.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.bt_payment_method_list_item, parent, false);
        }

        // Captured final so the click listener reads this position's option; a recycled row gets a
        // new listener on its next bind.
        final PaymentMethodOption paymentMethod = (PaymentMethodOption) items.get(position);

        ((ImageView) v.findViewById(R.id.bt_payment_method_icon)).setImageResource(paymentMethod.iconResId);
        ((TextView) v.findViewById(R.id.bt_payment_method_type))
                .setText(context.getString(paymentMethod.nameResId));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is the hosting drop-in activity
                DropInActivity activity = (DropInActivity) listener;
                ViewSwitcher switcher = activity.g;
                // Runs before the ordinal switch, so even an unhandled option switches the view.
                switcher.setDisplayedChild(0);
                switch (paymentMethod.ordinal()) {
                    // Google Pay checks the manifest entry and theme, then the request, then its
                    // transaction info; the first failure raises a BraintreeException and stops
                    // the flow.
                    case 1: {
                        BraintreeFragment fragment = activity.b;
                        GooglePaymentOptions request = activity.a.f;
                        fragment.y("google-payment.selected");
                        ActivityInfo info = ManifestChecker.getActivityInfo(fragment.z, GooglePaymentActivity.class);
                        if (info == null || info.getThemeResource() != R.style.bt_transparent_activity) {
                            fragment.v(new BraintreeException("GooglePaymentActivity was not found in the Android manifest, or did not have a theme of R.style.bt_transparent_activity"));
                            fragment.y("google-payment.failed");
                        } else if (request == null) {
                            fragment.v(new BraintreeException("Cannot pass null GooglePaymentRequest to requestPayment"));
                            fragment.y("google-payment.failed");
                        } else if (request.transactionInfo == null) {
                            fragment.v(new BraintreeException("Cannot pass null TransactionInfo to requestPayment"));
                            fragment.y("google-payment.failed");
                        } else {
                            GooglePaymentTask task = new GooglePaymentTask(fragment, request);
                            fragment.s();
                            fragment.x(new BraintreeFragment$d(fragment, task));
                        }
                        break;
                    }
                    case 7: {
                        PayPalCheckoutRequest request = activity.a.g;
                        // A missing PayPal request is replaced by a new default one instead of
                        // failing.
                        if (request == null) {
                            request = new PayPalCheckoutRequest();
                        }
                        // An amount selects the single-payment checkout task; without one the
                        // request goes to PayPalFlow.startVaultFlow.
                        if (request.amount != null) {
                            BraintreeFragment fragment = activity.b;
                            fragment.y("paypal.single-payment.selected");
                            if (request.offerCredit) {
                                fragment.y("paypal.single-payment.credit.offered");
                            }
                            if (request.offerPayLater) {
                                fragment.y("paypal.single-payment.paylater.offered");
                            }
                            PayPalCheckoutCallback callback = new PayPalCheckoutCallback(fragment, request, false, null);
                            PayPalCheckoutTask task = new PayPalCheckoutTask(fragment, request, false, callback);
                            fragment.s();
                            fragment.x(new BraintreeFragment$d(fragment, task));
                        } else {
                            PayPalFlow.startVaultFlow(activity.b, request);
                        }
                        break;
                    }
                    case 9: {
                        BraintreeFragment fragment = activity.b;
                        boolean vault = activity.a.q;
                        // The app-switch task is built with a null second argument and the boolean
                        // read into vault.
                        AppSwitchTask task = new AppSwitchTask(fragment, null, vault);
                        fragment.s();
                        fragment.x(new BraintreeFragment$d(fragment, task));
                        break;
                    }
                    // Opens AddCardActivity for result with request code 1, passing the activity's
                    // checkout request under the EXTRA_CHECKOUT_REQUEST key.
                    case 13:
                        activity.startActivityForResult(new Intent(activity, AddCardActivity.class)
                                .putExtra("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST", activity.a), 1);
                        break;
                }
            }
        });

        return v;
    }

    public interface Callback2 {
    }
}
