/*
 * One class that serves as many small mappers and actions, chosen by the ordinal given at
 * construction. apply casts its input to the type its case expects and maps state to a display
 * value: a dimension, color or drawable resource, a boolean, text resources, or a list of country
 * names. run performs a side action for the same ordinal. Each Alt instance shares its ordinal
 * with the mapper of the same name, so the two behave the same; input of the wrong type for a case
 * throws ClassCastException.
 */
package app.core;

import com.we.weshare.R;
import com.we.weshare.account.data.Country;
import com.we.weshare.rental.bottomsheet.usecase.VehicleNotSleepingException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public final class StateMapper implements Function, Action {
    public static final StateMapper appBarHeightMapper = new StateMapper(0);
    public static final StateMapper isSuccessMapper = new StateMapper(1);
    public static final StateMapper isFailureMapper = new StateMapper(2);
    public static final StateMapper notNavigableMapper = new StateMapper(3);
    public static final StateMapper secondaryColorMapper = new StateMapper(4);
    public static final StateMapper notRedeemedMapper = new StateMapper(6);
    public static final StateMapper redeemTitleMapper = new StateMapper(7);
    public static final StateMapper redeemDescriptionMapper = new StateMapper(8);
    public static final StateMapper countryItemsMapper = new StateMapper(9);
    public static final StateMapper negateMapper = new StateMapper(10);
    public static final StateMapper activeRegistrationMapper = new StateMapper(11);
    public static final StateMapper locationIconMapper = new StateMapper(12);
    /**
     * These use the same ordinals 0 to 3 as the mappers above, so each gives identical results.
     */
    public static final StateMapper appBarHeightAltMapper = new StateMapper(0);
    public static final StateMapper isSuccessAltMapper = new StateMapper(1);
    public static final StateMapper isFailureAltMapper = new StateMapper(2);
    public static final StateMapper notNavigableAltMapper = new StateMapper(3);
    public final int ordinal;

    public StateMapper(int ordinal) {
        this.ordinal = ordinal;
    }

    @Override
    public Object apply(Object input) {

        // There is no case for ordinal 5; it falls to the default branch along with every other
        // unlisted ordinal, and that branch expects a Boolean.
        switch (ordinal) {
            case 0:
                TextResource text = (TextResource) input;
                // Any text other than TextResource.Empty gives the app bar height dimension; Empty
                // gives the scroll gradient height.
                return !Intrinsics.areEqual(text, TextResource.Empty.INSTANCE)
                        ? R.dimen.appbar_layout_height
                        : R.dimen.scroll_view_gradient_height;
            case 1:
                LoadResult result = (LoadResult) input;
                return result instanceof LoadResult.Success;
            case 2:
                LoadResult result2 = (LoadResult) input;
                return result2 instanceof LoadResult.Failure;
            case 3:
                TextResource text2 = (TextResource) input;
                return !Intrinsics.areEqual(text2, TextResource.Empty.INSTANCE);
            case 4:
                // Only an input equal to true gives the secondary variant color; anything else,
                // false included, gives white.
                Boolean isRegistered = (Boolean) input;
                return
                        Intrinsics.areEqual(isRegistered, true)
                                ? R.color.palette_secondary_variant
                                : R.color.white;
            case 6:
                RedeemResult result3 = (RedeemResult) input;
                return !(result3 instanceof RedeemResult.Success);
            case 7:
                return
                        (((RedeemResult) input)
                                instanceof RedeemResult.Success)
                                ? new TextResource.Resource(
                                R.string.redeem_code_success_title,
                                ArraysCompat.asList(new Object[0]))
                                : new TextResource.Resource(R.string.redeem_code_title,
                                ArraysCompat.asList(new Object[0]));
            case 8:
                RedeemResult result4 = (RedeemResult) input;
                if (result4 instanceof RedeemResult.Success) {
                    Money money = ((RedeemResult.Success) result4).money;
                    double amount = money.amount;
                    String currencyIso = money.currencyIso;
                    Intrinsics.checkNotNullParameter(currencyIso, "currencyIso");
                    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
                    // Whole amounts show no decimals and others show at most two, laid out for the
                    // default locale: 12.0 formats without decimals and 12.5 keeps one.
                    currencyFormatter.setMinimumFractionDigits(0);
                    currencyFormatter.setMaximumFractionDigits(2);
                    // Currency.getInstance throws IllegalArgumentException for a currency code it
                    // does not know.
                    currencyFormatter.setCurrency(Currency.getInstance(currencyIso));
                    String formatted = currencyFormatter.format(amount);
                    Intrinsics.checkNotNullExpressionValue(formatted, "currencyFormatter.format(amount)");
                    return new TextResource.Resource(
                            R.string.redeem_code_success_description,
                            ArraysCompat.asList(new Object[]{formatted}));
                }
                // Any redeem result that is not a success yields null.
                return null;
            case 9:
                List countries = (List) input;
                Intrinsics.checkNotNullExpressionValue(countries, "countries");
                // The capacity comes from CollectionSizes.sizeOrDefault, with 10 as its fallback
                // argument.
                List list = new ArrayList(CollectionSizes.sizeOrDefault(countries, 10));
                // Keeps input order, adding one TextResource.Text per country name.
                for (Object element : countries) {
                    String name = ((Country) element).getName();
                    Intrinsics.checkNotNullParameter(name, "value");
                    list.add(new TextResource.Text(name));
                }
                return list;
            case 10:
                Boolean condition = (Boolean) input;
                // The input must be non-null, because unboxing null throws NullPointerException.
                return !condition;
            case 11:
                // Gives true only for an allowed rental that is ongoing, not finished and has
                // details status 1; every other eligibility gives false.
                RentalEligibility eligibility = (RentalEligibility) input;
                boolean running = false;
                if (eligibility instanceof RentalEligibility.RentalAllowed) {
                    Rental rental = ((RentalEligibility.RentalAllowed) eligibility).rental;
                    if (rental instanceof Rental.Ongoing) {
                        Rental.Ongoing ongoing = (Rental.Ongoing) rental;
                        Intrinsics.checkNotNullParameter(ongoing, "<this>");
                        if (!ongoing.details.isFinished() && ongoing.details.status == 1) {
                            running = true;
                        }
                    }
                }
                return running;
            default:
                // Reached by locationIconMapper (ordinal 12) and by any ordinal without a case; a
                // true input picks the active location icon.
                Boolean isLocationActive = (Boolean) input;
                Intrinsics.checkNotNullExpressionValue(isLocationActive, "isActive");
                int iconRes =
                        isLocationActive
                                ? R.drawable.ic_location_active
                                : R.drawable.ic_location;
                return
                        new DrawableProvider.DrawableResource(
                                iconRes);
        }

    }

    @Override
    public void run() {
        // Ordinal 0 does nothing, 1 sets GlobalFlags.actionInvoked, 2 writes a debug log, and
        // every other ordinal throws the shared VehicleNotSleepingException instance.
        switch (ordinal) {
            case 0:
                break;
            case 1:
                GlobalFlags.actionInvoked = true;
                break;
            case 2:
                Logger.DEFAULT.debug(
                        "openCarAuthenticationUseCase.getAuthenticationType() doFinally()");
                break;

            default:
                throw VehicleNotSleepingException.INSTANCE;
        }
    }

}
