/*
 * Combines user account status, subscription status, pricing and payment data into one
 * subscription display model. A personal profile that is suspended or rejected takes priority and
 * yields only a restricted or paused model. Otherwise the subscription status alone picks among
 * renewing, non-renewing, paused, expired and inactive models. Every model receives the city name,
 * city code and price-change helper from the injected summary.
 */
package app.core;

import com.we.weshare.account.data.ProfileStatus;
import com.we.weshare.account.data.SubscriptionPricing;
import com.we.weshare.account.data.SubscriptionStatus;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.billing.data.PaymentData;

import io.reactivex.functions.Function4;
import kotlin.NoWhenBranchMatchedException;

/**
 * Typed over Object so it fits RxJava's four-source Function4 signature; apply casts each argument
 * back to its real type.
 */
public final class ProfileStateMapper implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Supplies the city name and code, the price-change helper, and the tracking and
     * date-formatting services handed to the models.
     */
    public final SubscriptionSummary dependencies;

    public ProfileStateMapper(SubscriptionSummary dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object apply(
            Object userStatusValue, Object subscriptionStatusValue,
            Object pricingValue,
            Object paymentValue
    ) {
        // The casts fix the argument order as user status, subscription status, pricing, payment;
        // any other order throws ClassCastException.
        UserAccountStatus userStatus = (UserAccountStatus) userStatusValue;
        SubscriptionStatus subscriptionStatus = (SubscriptionStatus) subscriptionStatusValue;
        SubscriptionPricing pricing = (SubscriptionPricing) pricingValue;
        PaymentData payment = (PaymentData) paymentValue;
        // A null personal part compares as null, so such users fall through to the ordinary
        // subscription switch below.
        if ((userStatus.getPersonal() == null ? null : userStatus.getPersonal().getStatus()) ==
                ProfileStatus.SUSPENDED ||
                (userStatus.getPersonal() != null ? userStatus.getPersonal().getStatus() : null) ==
                        ProfileStatus.REJECTED) {
            // Profile is suspended or rejected
            switch (subscriptionStatus.getStatus()) {
                // A blocked profile with no running subscription gets the restricted model, which
                // carries no subscription status or payment data.
                case INACTIVE:
                case EXPIRED:
                    return new RestrictedSubscriptionModel(
                            pricing, dependencies.cityName, dependencies.cityCode,
                            dependencies.priceChangeHelper);
                // An active or paused subscription on a blocked profile is shown as paused, even
                // when it is active.
                case ACTIVE:
                case PAUSED:
                    return new PausedSubscriptionModel(
                            pricing, dependencies.cityName, dependencies.cityCode,
                            dependencies.priceChangeHelper);
                // Reached only for a status value outside the four listed.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        switch (subscriptionStatus.getStatus()) {
            case ACTIVE:
                // Only an active subscription splits on the renew flag; the renewing model takes
                // the date formatter instead of payment data.
                if (subscriptionStatus.getRenew()) {
                    return new RenewingSubscriptionModel(
                            pricing, subscriptionStatus, dependencies.dateFormattingService, dependencies.cityName,
                            dependencies.cityCode, dependencies.trackingService, dependencies.priceChangeHelper);
                }
                return new NonRenewingSubscriptionModel(pricing, subscriptionStatus, payment,
                        dependencies.cityName, dependencies.cityCode, dependencies.trackingService,
                        dependencies.priceChangeHelper);
            case PAUSED:
                return new PausedSubscriptionModel(pricing, dependencies.cityName,
                        dependencies.cityCode, dependencies.priceChangeHelper);
            case EXPIRED:
                return new ExpiredSubscriptionModel(pricing, subscriptionStatus, payment,
                        dependencies.cityName, dependencies.cityCode, dependencies.trackingService,
                        dependencies.priceChangeHelper);
            // INACTIVE and any other status end here, so an unknown status shows as inactive
            // instead of throwing.
            default:
                return new InactiveSubscriptionModel(pricing, subscriptionStatus, payment,
                        dependencies.cityName, dependencies.cityCode, dependencies.trackingService,
                        dependencies.priceChangeHelper);
        }
    }
}
