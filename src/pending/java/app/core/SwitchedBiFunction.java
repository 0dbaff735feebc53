/*
 * One BiFunction class whose kind selects one of four combining rules, each exposed as a static
 * instance built in the static block: kind 0 is STATUS_ALLOWS_START, 1 PAIR_WITH_LATEST, 2
 * ACTIVE_PERSONAL_SUBSCRIPTION and 3 PRICE_REQUEST. apply casts both arguments to the types its
 * rule expects and checks them through Intrinsics, which throws on null.
 */
package app.core;

import com.we.weshare.account.data.Status;
import com.we.weshare.account.data.SubscriptionStatus;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class SwitchedBiFunction implements BiFunction {
    public static final SwitchedBiFunction PRICE_REQUEST;
    public static final SwitchedBiFunction STATUS_ALLOWS_START;
    public static final SwitchedBiFunction PAIR_WITH_LATEST;
    public static final SwitchedBiFunction ACTIVE_PERSONAL_SUBSCRIPTION;
    public final int kind;

    static {
        SwitchedBiFunction biFunction2 = new SwitchedBiFunction(0);

        STATUS_ALLOWS_START = biFunction2;

        SwitchedBiFunction biFunction1 = new SwitchedBiFunction(1);

        PAIR_WITH_LATEST = biFunction1;

        SwitchedBiFunction biFunction3 = new SwitchedBiFunction(2);

        ACTIVE_PERSONAL_SUBSCRIPTION = biFunction3;

        SwitchedBiFunction biFunction4 = new SwitchedBiFunction(3);

        PRICE_REQUEST = biFunction4;
    }

    public SwitchedBiFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = (Boolean) t1;
                Journey.JourneyStatus journeyStatus = (Journey.JourneyStatus) t2;
                Intrinsics.checkNotNullParameter(journeyStatus, "status");
                // True only when the flag is true and the journey is neither in a stopover nor in
                // a trip. Example: true with IN_TRIP gives false.
                return Boolean.valueOf(booleanValue && journeyStatus != Journey.JourneyStatus.IN_STOPOVER && journeyStatus != Journey.JourneyStatus.IN_TRIP);
            case 1:
                Pair pair = (Pair) t1;
                SpeedSample speedSample = (SpeedSample) t2;
                Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$previous");
                Intrinsics.checkNotNullParameter(speedSample, "latest");
                // Drops the older element: given (a, b) and c it returns (b, c), keeping the last
                // two samples.
                return new Pair(pair.second, speedSample);
            case 2:
                SubscriptionStatus subscriptionStatus = (SubscriptionStatus) t1;
                Boolean bool = (Boolean) t2;
                Intrinsics.checkNotNullParameter(subscriptionStatus, "subscription");
                Intrinsics.checkNotNullParameter(bool, "businessProfileSelected");
                // True only for an ACTIVE subscription while no business profile is selected.
                return Boolean.valueOf(subscriptionStatus.status == Status.ACTIVE && !bool.booleanValue());
            // Any kind other than 0, 1 and 2 builds the price query.
            default:
                Rental.Active rental = (Rental.Active) t1;
                Price.Priced priced = (Price.Priced) t2;
                Intrinsics.checkNotNullParameter(rental, "it");
                Intrinsics.checkNotNullParameter(priced, "price");
                VehicleInfo vehicleInfo = rental.booking.vehicle;
                // Throws when the booking has no vehicle.
                Intrinsics.checkNotNull(vehicleInfo);
                String str = rental.booking.startTime;
                if (str == null) {
                    // Without a start time, the current UTC time in ISO-8601 form from
                    // DateTime.toString is used instead.
                    str = DateTime.now(DateTimeZone.UTC).toString();
                    Intrinsics.checkNotNullExpressionValue(str, "now(DateTimeZone.UTC).toString()");
                }
                Boolean bool2 = vehicleInfo.electric;
                // A null electric flag counts as false; range and fuel level are passed through as
                // they are.
                return new PriceQuote.Params(str, bool2 == null ? false : bool2.booleanValue(), vehicleInfo.id, priced, vehicleInfo.range, vehicleInfo.fuelLevel);
        }
    }
}
