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
 * The trip-list and payment-data mappings of ResultMapper2; its other mappings (damage groups,
 * rental eligibility) wait in src/pending/java/app/core/ResultMapper2.java until their types are in the
 * build, and throw here. owner is cast to that case's view model on every call, so it must match
 * the index.
 */
public final class ResultMapper2 implements Function<Object, Object> {
    public final int caseIndex;
    public final Object owner;

    public ResultMapper2(Object obj, int i) {
        this.caseIndex = i;
        this.owner = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.caseIndex;
        switch (i) {
            case 0:
            case 1:
                throw new IllegalArgumentException("ResultMapper2(" + i + ") is not in the build");
            case 2: {
                BusinessProfileViewModel2 businessProfileViewModel2 = (BusinessProfileViewModel2) this.owner;
                PaymentData paymentData = (PaymentData) obj;
                // A null payment fails every instanceof test and yields TextResource.None.
                if (paymentData instanceof PaymentData.Paypal) {
                    obj = new TextResource.Formatted(R.string.profile_sheet_payment_paypal_address, Collections.singletonList(((PaymentData.Paypal) paymentData).getEmail()));
                } else if (paymentData instanceof PaymentData.CreditCard) {
                    PaymentData.CreditCard creditCard = (PaymentData.CreditCard) paymentData;
                    WalletType walletType = creditCard.getWalletType();
                    int cardStringRes;
                    // Wallet types other than the three named brands use the generic card string.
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
                    obj = new TextResource.Formatted(cardStringRes, Collections.singletonList(creditCard.getCardSummary()));
                } else {
                    obj = TextResource.None.INSTANCE;
                }
                return obj;
            }
            default: {
                TripsViewModel2 tripsViewModel2 = (TripsViewModel2) this.owner;
                Iterable<Trip> iterable = (List) obj;
                ArrayList<Trip> arrayList2 = new ArrayList<>();
                for (Trip trip : iterable) {
                    // Only personal trips are kept. Every other type is dropped before mapping.
                    if (trip.getType() == Type.PERSONAL) {
                        arrayList2.add(trip);
                    }
                }
                ArrayList<Appointment> arrayList3 = new ArrayList<>(arrayList2.size());
                for (Trip trip2 : arrayList2) {
                    Date startDate = trip2.getStartDate();
                    Date endDate = trip2.getEndDate();
                    // The id joins the Date.toString forms of start and end, so two trips with
                    // identical times share an id.
                    String id = startDate + "+" + endDate;
                    String shortDate = tripsViewModel2.getDateFormattingService().formatShortDate(trip2.getStartDate());
                    String startTime = tripsViewModel2.getDateFormattingService().formatTimeFromDate(trip2.getStartDate());
                    String endTime = tripsViewModel2.getDateFormattingService().formatTimeFromDate(trip2.getEndDate());
                    String startAddress = tripsViewModel2.emptyIfNull(trip2.getStartAddress().getStreetAddress());
                    String endAddress = tripsViewModel2.emptyIfNull(trip2.getEndAddress().getStreetAddress());
                    TextResource duration = tripsViewModel2.formatDuration(trip2.getDuration());
                    TripAddress vehicle = trip2.getVehicle();
                    String plate = vehicle.getLicensePlate();
                    String model = vehicle.getName();
                    Invoice invoice = trip2.getInvoice();
                    String totalPrice = tripsViewModel2.getFormatter().formatCurrency(invoice.getAmount(), invoice.getCurrency(), 2, 2);
                    Invoice feeInvoice = trip2.getInvoice();
                    TextResource.Formatted basicFee = new TextResource.Formatted(R.string.trips_basic_fee, Collections.singletonList(tripsViewModel2.getFormatter().formatCurrency(feeInvoice.getBasicFee(), feeInvoice.getCurrency(), 0, 2)));
                    arrayList3.add(new Appointment.Personal(id, shortDate, startTime, endTime, startAddress, endAddress, duration, model, plate, totalPrice, basicFee));
                }
                return arrayList3;
            }
        }
    }
}
