package androidx.databinding;

/**
 * Written by hand: the data-binding compiler generates this class, which DataBindingUtil loads by
 * name as its mapper (no generator runs in this build). It delegates to the app's mappers.
 * The app's aggregate com.we.weshare.DataBinderMapperImpl is not in the build yet (most feature
 * mappers wait for their bindings), so the design mapper is added directly; it brings in the
 * core and base-adapter mappers through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.we.weshare.design.DataBinderMapperImpl());
    addMapper(new com.we.weshare.pin.DataBinderMapperImpl());
    addMapper(new com.we.weshare.triphistory.DataBinderMapperImpl());
    addMapper(new com.we.weshare.legal.DataBinderMapperImpl());
    addMapper(new com.we.weshare.promotion.DataBinderMapperImpl());
    addMapper(new com.we.weshare.profile.DataBinderMapperImpl());
    addMapper(new com.we.weshare.reward.DataBinderMapperImpl());
    addMapper(new com.we.weshare.onboarding.DataBinderMapperImpl());
    addMapper(new com.we.weshare.registration.DataBinderMapperImpl());
    addMapper(new com.we.weshare.b2bregistration.DataBinderMapperImpl());
    addMapper(new com.we.weshare.rental.DataBinderMapperImpl());
    addMapper(new com.we.weshare.subscription.DataBinderMapperImpl());
    addMapper(new com.we.weshare.payment.DataBinderMapperImpl());
    addMapper(new com.we.weshare.feedback.DataBinderMapperImpl());
    addMapper(new com.we.weshare.help.DataBinderMapperImpl());
    addMapper(new com.we.weshare.priceestimator.DataBinderMapperImpl());
    // the side menu (MENU)
    addMapper(new com.we.weshare.menu.DataBinderMapperImpl());
    // the damage list (DAMAGE)
    addMapper(new com.we.weshare.damage.DataBinderMapperImpl());
  }
}
