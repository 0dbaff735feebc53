package app.core;

import androidx.compose.runtime.MutableState;

import com.we.weshare.account.data.Business;
import com.we.weshare.co2savings.ui.RentalSummaryViewModel;
import com.we.weshare.rental.map.MainActivityViewModel;

import java.util.Objects;

import io.reactivex.functions.Consumer;

/**
 * Cases 4, 12, 13, 17 and 18 of the merged callbacks, the renting container's tutorial, the rental
 * summary's and the profile sheet's business profile, the map's journey bus (the journey's price package) and the map's route states;
 * the other cases wait in
 * src/pending/java/app/core/CallbackDispatcher2.java until their types are in the build, and throw
 * here.
 */
public final class CallbackDispatcher2 implements Consumer<Object> {
    public final int tag;
    public final Object payload;

    public CallbackDispatcher2(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public void accept(Object o) {
        if (this.tag == 18) {
            // Each route state first clears the drawn route; the flag tells whether it is a
            // price estimation's.
            com.we.weshare.rental.map.WeShareMapViewModel viewModel = (com.we.weshare.rental.map.WeShareMapViewModel) this.payload;
            ChargingJourneyController.PriceEstimationState state = (ChargingJourneyController.PriceEstimationState) o;
            viewModel.getRouteSubject().postValue(new de.p72b.geo.google.DirectionsRoute(null, null));
            viewModel.setRouteRequested(state instanceof ChargingJourneyController.PriceEstimationState.PriceEstimation);
            return;
        }
        if (this.tag == 12) {
            // The business profile's tutorial shows once: the flag is cleared as it is sent.
            RentalActionViewModel viewModel = (RentalActionViewModel) this.payload;
            if ((Boolean) o) {
                viewModel.getEffectStore().post(RentalActionViewModel.BottomSheetEffect.ShowTutorial.INSTANCE);
                viewModel.getPreferenceService().putBoolean("KEY_SHOW_B2B_CHANGE_PROFILE_TUTORIAL", false, null);
            }
            return;
        }
        if (this.tag == 13) {
            BusinessProfileViewModel2 viewModel = (BusinessProfileViewModel2) this.payload;
            OptionalValue result = (OptionalValue) o;
            Business business = (Business) result.value;
            if (business != null) {
                String name = business.getName();
                viewModel.getBusinessName().postValue(name == null ? "" : name);
            }
            return;
        }
        if (this.tag == 17) {
            MainActivityViewModel viewModel = (MainActivityViewModel) this.payload;
            Journey journey = (Journey) o;
            PricePackageItem rentalPackage = journey.getActivePricingPackage();
            if (rentalPackage != null) {
                StateHolder packageStore = viewModel.getPackagesService();
                BookingState state = packageStore.getUpdates().blockingFirst();
                if (state instanceof BookingState.Package) {
                    PricePackageItem selected = ((BookingState.Package) state).getPricePackageItem();
                    // A selected package with a longer period is kept.
                    if (!selected.getId().isBlank() && selected.getPeriodInMin() >= rentalPackage.getPeriodInMin()) {
                        AppLogger2.log.debug("package not set, because has shorter or equal period");
                    } else {
                        packageStore.apply(new BookingState.Package(rentalPackage));
                    }
                } else if (state instanceof BookingState.Initial || ((BookingState.Minutes) state).getConfirmed()) {
                    packageStore.apply(new BookingState.Package(rentalPackage));
                }
            }
            return;
        }
        if (this.tag != 4) {
            throw new IllegalArgumentException("CallbackDispatcher2(" + this.tag + ") is not in the build");
        }
        RentalSummaryViewModel viewModel = (RentalSummaryViewModel) this.payload;
        OptionalValue result = (OptionalValue) o;
        Business business = (Business) result.value;
        // The company is named only when the finished journey was taken on its business profile.
        if (business != null && Objects.equals(business.getProfileId(), viewModel.getFinishedJourney().getProfileId())) {
            MutableState<RentalSummaryViewModel.Co2SavingsScreenState> state = viewModel.getMutableState();
            RentalSummaryViewModel.Co2SavingsScreenState v = state.getValue();
            state.setValue(v.copy(v.isLoading(), v.getCo2Saved(), v.getDistance(), v.getImageUrl(), v.getBandText(), v.getBandHeader(),
                    business.getName()));
        }
    }
}
