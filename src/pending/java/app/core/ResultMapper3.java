/*
 * Function whose apply behaviour is chosen by kind, with first and second holding the objects a
 * mapping needs and data the incoming value. Kind 0 writes a config value into a rebuilt config
 * proto and saves it; 1 logs and returns the onboarding status after an onboarding action; 2 picks
 * a promo call by profile status; 3 records a vehicle-selected tracking event; 4 yields a map
 * camera state; any other kind returns the nearest city to a location.
 */
package app.core;

import android.location.Location;

import com.we.weshare.account.data.Profile;
import com.we.weshare.account.data.ProfileStatus;
import com.we.weshare.account.data.UserAccountStatus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ResultMapper3 implements Function2<Object, Object> {

	public final Object first, second;
	// selects which of the mappings below this instance performs
	public final int kind;
	
	public ResultMapper3(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

    @Override
	public final Object apply(Object data) throws NearbyCityContext.NoCityNearbyException {
		City city = null;
		switch (kind) {
			case 0:
				ClockFactory f = (ClockFactory)first;
				ConfigValue o = (ConfigValue)second;
				ConfigProto p = (ConfigProto)data;
				// Kind 0: the builder starts from p and the value is set on builder.b, so the
				// rebuilt proto, not p, is what gets saved and given to ConfigCallback.
				com.google.protobuf.n.a builder = ConfigProto.newBuilder(p);
				builder.r();
				ConfigProto.setValue((ConfigProto) builder.b, o);
				ConfigProto updated = (ConfigProto) builder.p();
				return f.store.save(updated).continueWith(new ConfigCallback(f, updated, 2));
			case 1:
				GetOnboardingStatus get = (GetOnboardingStatus)first;
				OnboardingVehicle ov = (OnboardingVehicle)second;
				Boolean shouldShow = (Boolean)data;
				// Kind 1: the returned status pairs shouldShow with the vehicle and is chained
				// after an OnboardingAction on the onboarding context and the vehicle model.
				NullChecks.checkParameter(get, "this$0");
				NullChecks.checkParameter(ov, "$onboardingVehicle");
				NullChecks.checkParameter(shouldShow, "shouldShow");
				AppLogger2.logger.logInfo("shouldShow onboarding " + shouldShow);
				OnboardingContext obp = get.onboardingContext;
				CarModel model = ov.vehicleModel;
				Objects.requireNonNull(obp);
				NullChecks.checkParameter(model, "vehicleModel");
				return new DeferredCompletable(new OnboardingAction(obp, model, 3)).thenReturn(new OnboardingStatus(
						shouldShow, ov));
			case 2:
				PromotionManagerImpl man = (PromotionManagerImpl)first;
				String promoCode = (String)second;
				UserAccountStatus userAccountStatus = (UserAccountStatus)data;
				NullChecks.checkParameter(man, "this$0");
				NullChecks.checkParameter(promoCode, "$promoCode");
				NullChecks.checkParameter(userAccountStatus, "it");
				Profile x = userAccountStatus.getPersonal();
				ProfileStatus profStatus = null;
				if (x != null)
					profStatus = x.getStatus();
				// Kind 2: a missing profile or status gives index -1, which falls through to the
				// coupon-error result; index 1 redeems the code, 2 reserves it, 3 gives Dismissed.
				int index = profStatus == null ? -1
						: PromotionManagerImpl.a.$SwitchMap$com$we$weshare$account$data$ProfileStatus[profStatus.ordinal()];
				if (index == 1)
					return new MappedSingle(man.promotionRepository.redeemPromoCode(promoCode),
							ResultMapper2.REDEEM_RESULT).handleErrors(ResultMapper4.REDEEM_ERROR);
				if (index == 2)
					return new MappedSingle(man.promotionRepository.reservePromoCode(promoCode),
							ResultMapper1.RESERVE_RESULT).handleErrors(ResultMapper2.RESERVE_ERROR);
				if (index == 3)
					return new ValueSingle(PromoResult.Dismissed.INSTANCE);
				return new ValueSingle(PromoResult.Failure.CouponError.INSTANCE);
			case 3:
				MapsTrackingDependencies maps = (MapsTrackingDependencies)first;
				RideStatus.Selected sel = (RideStatus.Selected)second;
				Long lastWalkingDistance = (Long)data;
				NullChecks.checkParameter(maps, "this$0");
				NullChecks.checkParameter(sel, "$state");
				NullChecks.checkParameter(lastWalkingDistance, "lastWalkingDistance");
				Location location = maps.locationService.getLastLocation();
				// Kind 3: without a last known location, the distance to the car is reported as 0.
				long distanceToCar = location == null ? 0L
						: maps.mapsNavigationService.distanceBetween(sel.vehicleLocation,
								location);
				long walkingDistance = lastWalkingDistance;
				Price.Priced priced = (Price.Priced) sel.price;
				HashMap ret = new HashMap<>(5);
				ret.put(AnalyticsParam.VehicleId, sel.vehicleId);
				ret.put(AnalyticsParam.DistanceToCar, distanceToCar);
				ret.put(AnalyticsParam.WalkingDistanceToCar,
						walkingDistance);
				ret.put(AnalyticsParam.PricingSetId, sel.pricingSetId);
				// A null price reports a display price of 0.0.
				ret.put(AnalyticsParam.DisplayPrice, priced == null ?
						0.0 : priced.perMinute);
				AppLogger2.logger.logDebug(TrackingEvent.VehicleSelected.INSTANCE +
						" " + ret);
				// The same five-entry map is logged at debug level and sent with the event on the
				// Map2 route; the mapping itself returns VoidResult.
				maps.userStatusTracker.trackEvent(TrackingEvent.VehicleSelected.INSTANCE, ScreenRoute.Map2.INSTANCE,
						ret);
				return VoidResult.INSTANCE;
			case 4:
				Journey.JourneyStatus status = (Journey.JourneyStatus)first;
				JourneyDependencies jd = (JourneyDependencies)second;
				Location l = (Location)data;
				NullChecks.checkParameter(status, "$status");
				NullChecks.checkParameter(jd, "this$0");
				NullChecks.checkParameter(l, "it");
				// Kind 4: only when the status's switch-map index is 1 does it take the first
				// vehicle list, filter it with VehicleSelectors.FIRST, fail with an AppException
				// if nothing passes, and map the result to a camera state; every other status
				// gives the Idle state.
				return (JourneyDependencies.a.$SwitchMap$o$wb3$b[status.ordinal()]
						== 1) ?
								new MappedSingle(new MaybeOrSingle(
										new FilteredMaybe(jd.vehicleService.observeVehicles().firstOrError(),
												VehicleSelectors.FIRST),
										new ErrorSingle(new Callables.Constant(
												new AppException("vehicle list is empty")))),
										ResultMapper2.VEHICLE_CAMERA) : new ValueSingle(MapCameraState.Idle.INSTANCE);
			default:
				NearbyCityContext nearby = (NearbyCityContext)first;
				List<City> cities = (List<City>)second;
				Location loc = (Location)data;
				NullChecks.checkParameter(nearby, "this$0");
				NullChecks.checkParameter(cities, "$cities");
				NullChecks.checkParameter(loc, "location");
				// Default: picks the city whose edge is nearest, scoring distance to its midpoint
				// minus its radius; e.g. a city 5000 away with radius 3000 scores 2000 and beats
				// one 2500 away with radius 100, which scores 2400.
				Iterator<City> iter = cities.iterator();
				if (iter.hasNext()) {
					City min = iter.next();
					// With a single city it is returned without computing any distance.
					if (iter.hasNext()) {
						double mindist = loc.distanceTo(min.midpoint.toLocation()) - min.radius;
						while (true) {
							City next = iter.next();
							double minus = loc.distanceTo(next.midpoint.toLocation())
									- next.radius;
							// Only a strictly smaller score replaces the current pick, so the
							// earlier city wins ties.
							if (Double.compare(mindist, minus) > 0) {
								min = next;
								mindist = minus;
							}
							if (!iter.hasNext()) {
								break;
							}
						}

					}
					city = min;
				}
				// An empty list leaves city null and ends in NoCityNearbyException.
				if (city == null) {
					throw new NearbyCityContext.NoCityNearbyException();
				}
				return city;
		}
	}

}
