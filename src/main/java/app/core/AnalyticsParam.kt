package app.core

/** The keys of the parameters that go with an analytics event. */
enum class AnalyticsParam {
    AutoSkipOnboarding, CityId, CityName, DisplayPrice, DistanceToCar, FreeRides, ItemCount,
    Latitude, Longitude, PricingSetId, PromoCode, Rank, Result, ScreenName, ScreenState, ShareMethod, UserId,
    VehicleId, VehicleModel, VehicleRewardType, WalkingDistanceToCar
}
