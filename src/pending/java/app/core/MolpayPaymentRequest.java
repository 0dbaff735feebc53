/*
 * Issuer list component for the three e-banking method types in MOLPAY_METHOD_TYPES. FACTORY
 * creates instances through ComponentFactory, and the component state comes from the base class
 * unchanged.
 */
package app.core;

import com.adyen.checkout.components.model.payments.request.IssuerListPaymentMethod;
import com.adyen.checkout.components.model.payments.request.MolpayPaymentMethod;

/**
 * Issuer list component for the MOLPay e-banking payment methods.
 */
public final class MolpayPaymentRequest extends IssuerListComponentBase {
    public static final ComponentProvider<MolpayPaymentRequest, MolpayConfiguration> FACTORY = new ComponentFactory<>(MolpayPaymentRequest.class);

    public static final String[] MOLPAY_METHOD_TYPES;

    static {
        MOLPAY_METHOD_TYPES = new String[]{"molpay_ebanking_TH", "molpay_ebanking_fpx_MY", "molpay_ebanking_VN"};
    }

    public MolpayPaymentRequest(final StateHandle configuration, final PaymentMethodDelegate paymentMethod, final MolpayConfiguration outputData) {
        super(configuration, paymentMethod, outputData);
    }

    @Override
    public IssuerListPaymentMethod createPaymentMethod() {
        // Each call returns a new, separate payment method object.
        return new MolpayPaymentMethod();
    }

    @Override
    public IssuerListState createComponentState(final IssuerListInput componentState) {
        // Adds nothing to the base behaviour; the state is built entirely by the superclass.
        return super.createComponentState(componentState);
    }

    @Override
    public String[] getPaymentMethodTypes() {
        return MOLPAY_METHOD_TYPES;
    }
}
