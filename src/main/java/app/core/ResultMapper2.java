/*
 * Maps one input object to a result ready for display, with caseIndex choosing the mapping. Index
 * 0 flattens damage item groups into Category rows, index 2 turns payment data into a
 * TextResource, and any other index turns a trip list into personal Appointment rows. Index 1
 * throws IllegalArgumentException. Each call reads only its argument and the owner view model, so
 * an instance keeps no state beyond its two final fields and can be reused across emissions.
 */
package app.core;

import androidx.arch.core.util.Function;

import com.we.weshare.R;
import com.we.weshare.billing.data.PaymentData;
import com.we.weshare.billing.data.WalletType;
import com.we.weshare.triphistory.data.dto.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The damage-group, trip-list and payment-data mappings of ResultMapper2; its other mapping (rental
 * eligibility) waits in src/pending/java/app/core/ResultMapper2.java until its types are in the
 * build, and throws here. owner is cast to that case's view model on every call, so it must match
 * the index.
 */
public final class ResultMapper2 implements Function<Object, Object> {
    /**
     * Selects the branch apply takes; it is fixed at construction.
     */
    public final int caseIndex;
    public final Object owner;

    public ResultMapper2(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.caseIndex;
        switch (i) {
            // The input must be a List of ItemGroup. The output is one flat list with the groups
            // in input order and each group's header before its images.
            case 0: {
                List<ItemGroup> list = (List<ItemGroup>) obj;
                ArrayList<Category> arrayList = new ArrayList<>();
                for (ItemGroup itemGroup : list) {
                    List<Category> groupItems;
                    // An empty group adds nothing, not even a header, so it does not appear in the
                    // output.
                    if (itemGroup.getItems().isEmpty()) {
                        groupItems = Collections.emptyList();
                    } else {
                        // Presized to the item count, since each item becomes exactly one Image
                        // row.
                        ArrayList<Category> itemRows = new ArrayList<>(itemGroup.getItems().size());
                        for (String item : itemGroup.getItems()) {
                            // Each item string is used for both arguments of its Image row.
                            itemRows.add(new Category.Image(item, item));
                        }
                        // The header's name is the position's enum constant name, and its title is
                        // the string resource sideLabelRes returns for that position.
                        String categoryName = itemGroup.getPosition().name();
                        TextResource.Formatted categoryTitle = new TextResource.Formatted(DocumentSideTextKt.sideLabelRes(itemGroup.getPosition()), Collections.emptyList());
                        TextResource.Plural damageCount = new TextResource.Plural(R.plurals.report_damage_category_damage, Collections.singletonList((Object) itemGroup.getItems().size()));
                        // The header goes first and carries the item count. A group of 3 items
                        // yields 4 entries: one Entry, then 3 Image rows.
                        groupItems = new ArrayList<>();
                        groupItems.add(new Category.Entry(categoryName, categoryTitle, damageCount, itemGroup.getItems().size()));
                        groupItems.addAll(itemRows);
                    }
                    arrayList.addAll(groupItems);
                }
                return arrayList;
            }
            // This index always throws, and the message includes the index.
            case 1:
                throw new IllegalArgumentException("ResultMapper2(" + i + ") is not in the build");
            // The owner must be a BusinessProfileViewModel2, or this cast throws
            // ClassCastException before the payment is read.
            case 2: {
                BusinessProfileViewModel2 businessProfileViewModel2 = (BusinessProfileViewModel2) this.owner;
                PaymentData paymentData = (PaymentData) obj;
                // A null payment fails every instanceof test and yields TextResource.None.
                if (paymentData instanceof PaymentData.Paypal) {
                    // PayPal shows the account email as the only format argument.
                    obj = new TextResource.Formatted(R.string.profile_sheet_payment_paypal_address, Collections.singletonList(((PaymentData.Paypal) paymentData).getEmail()));
                } else if (paymentData instanceof PaymentData.CreditCard) {
                    PaymentData.CreditCard creditCard = (PaymentData.CreditCard) paymentData;
                    WalletType walletType = creditCard.getWalletType();
                    int cardStringRes;
                    // Switching on a null wallet type throws NullPointerException. Any type other
                    // than the three named here gets the generic card string.
                    switch (walletType) {
                        case AMEX:
                            cardStringRes = R.string.profile_sheet_payment_amex_number;
                            break;
                        case MASTERCARD:
                            cardStringRes = R.string.profile_sheet_payment_mastercard_number;
                            break;
                        case VISA:
                            cardStringRes = R.string.profile_sheet_payment_visa_number;
                            break;
                        default:
                            cardStringRes = R.string.profile_sheet_payment_other_card_number;
                            break;
                    }
                    // The card summary is the single format argument for whichever card string was
                    // picked.
                    obj = new TextResource.Formatted(cardStringRes, Collections.singletonList(creditCard.getCardSummary()));
                } else {
                    obj = TextResource.None.INSTANCE;
                }
                return obj;
            }
            // Reached by every index other than 0, 1 and 2. The owner must be a TripsViewModel2
            // and the input a List of Trip.
            default: {
                TripsViewModel2 tripsViewModel2 = (TripsViewModel2) this.owner;
                Iterable<Trip> iterable = (List) obj;
                ArrayList<Trip> arrayList2 = new ArrayList<>();
                // The first pass keeps only PERSONAL trips, in their original order. A list with
                // no PERSONAL trips yields an empty result.
                for (Trip trip : iterable) {
                    if (trip.getType() == Type.PERSONAL) {
                        arrayList2.add(trip);
                    }
                }
                // The second pass maps each kept trip to exactly one Appointment, so the list is
                // presized to the filtered count.
                ArrayList<Appointment> arrayList3 = new ArrayList<>(arrayList2.size());
                for (Trip trip2 : arrayList2) {
                    Date startDate = trip2.getStartDate();
                    Date endDate = trip2.getEndDate();
                    // The id joins the toString forms of the two dates with a plus sign, so two
                    // trips with identical start and end times get the same id.
                    String id = startDate + "+" + endDate;
                    String shortDate = tripsViewModel2.getDateFormattingService().formatShortDate(trip2.getStartDate());
                    String startTime = tripsViewModel2.getDateFormattingService().formatTimeFromDate(trip2.getStartDate());
                    String endTime = tripsViewModel2.getDateFormattingService().formatTimeFromDate(trip2.getEndDate());
                    // Street addresses go through emptyIfNull before display.
                    String startAddress = tripsViewModel2.emptyIfNull(trip2.getStartAddress().getStreetAddress());
                    String endAddress = tripsViewModel2.emptyIfNull(trip2.getEndAddress().getStreetAddress());
                    TextResource duration = tripsViewModel2.formatDuration(trip2.getDuration());
                    TripAddress vehicle = trip2.getVehicle();
                    String plate = vehicle.getLicensePlate();
                    String model = vehicle.getName();
                    Invoice invoice = trip2.getInvoice();
                    // The total and the basic fee are both formatted in the invoice currency. The
                    // calls differ only in the third argument: 2 for the total and 0 for the fee.
                    String totalPrice = tripsViewModel2.getFormatter().formatCurrency(invoice.getAmount(), invoice.getCurrency(), 2, 2);
                    Invoice feeInvoice = trip2.getInvoice();
                    TextResource.Formatted basicFee = new TextResource.Formatted(R.string.trips_basic_fee, Collections.singletonList(tripsViewModel2.getFormatter().formatCurrency(feeInvoice.getBasicFee(), feeInvoice.getCurrency(), 0, 2)));
                    // The constructor takes model before plate, the reverse of the order in which
                    // they were read above.
                    arrayList3.add(new Appointment.Personal(id, shortDate, startTime, endTime, startAddress, endAddress, duration, model, plate, totalPrice, basicFee));
                }
                return arrayList3;
            }
        }
    }
}
