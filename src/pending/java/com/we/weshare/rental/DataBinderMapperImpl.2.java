// The rest of com.we.weshare.rental.DataBinderMapperImpl (src/main/java): connecting_to_vehicle
// and price_estimator_ui (their layouts and bindings ConnectingToVehicleBinding,
// PriceEstimatorUiBinding are in no file), another version's bindings of three layouts the main
// file maps to the build's (CarSleepingBinding, RentalBottomSheetBinding, RentalInfoBinding) and
// the dlrevalidation mapper (pending).
//
// imports:
// import app.core.CarSleepingBinding;
// import app.ConnectingToVehicleBinding;
// import app.PriceEstimatorUiBinding;
// import app.core.RentalBottomSheetBinding;
// import app.core.RentalInfoBinding;
//
// constants, INTERNAL_LAYOUT_ID_LOOKUP puts, collectDependencies, getDataBinder cases, getLayoutId cases:
//     private static final int LAYOUT_CONNECTINGTOVEHICLE = 7;
//     private static final int LAYOUT_PRICEESTIMATORUI = 23;
//         INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connecting_to_vehicle, LAYOUT_CONNECTINGTOVEHICLE);
//         INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_estimator_ui, LAYOUT_PRICEESTIMATORUI);
//         mappers.add(new com.we.weshare.dlrevalidation.DataBinderMapperImpl());
//                 case  LAYOUT_CONNECTINGTOVEHICLE: {
//                     if ("layout/connecting_to_vehicle_0".equals(tag)) {
//                         return new ConnectingToVehicleBinding(bindingComponent, view);
//                     }
//                     throw new IllegalArgumentException(Messages.concat("The tag for connecting_to_vehicle is invalid. Received: ", tag));
//                 }
//                 // Only this switch ties the two together.
//                 // In this and other cases the binding class name does not follow the layout name.
//                 case  LAYOUT_FRAGMENTDIALOGSTARTRENTALVEHICLESLEEPING: {
//                     if ("layout/fragment_dialog_start_rental_vehicle_sleeping_0".equals(tag)) {
//                         return new CarSleepingBinding(bindingComponent, view);
//                     }
//                     throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_start_rental_vehicle_sleeping is invalid. Received: ", tag));
//                 }
//                 case  LAYOUT_FRAGMENTRENTALCONTAINER: {
//                     if ("layout/fragment_rental_container_0".equals(tag)) {
//                         return new RentalBottomSheetBinding(bindingComponent, view);
//                     }
//                     throw new IllegalArgumentException(Messages.concat("The tag for fragment_rental_container is invalid. Received: ", tag));
//                 }
//                 // fragment_rental_info is mapped in src/main to FragmentRentalInfoBinding; this
//                 // other version's binding waits.
//                 case  LAYOUT_FRAGMENTRENTALINFO: {
//                     if ("layout/fragment_rental_info_0".equals(tag)) {
//                         return new RentalInfoBinding(bindingComponent, view);
//                     }
//                     throw new IllegalArgumentException(Messages.concat("The tag for fragment_rental_info is invalid. Received: ", tag));
//                 }
//                 case  LAYOUT_PRICEESTIMATORUI: {
//                     if ("layout/price_estimator_ui_0".equals(tag)) {
//                         // This binding's constructor takes a View array, so the single view is
//                         // wrapped in a one-element array. The array path below passes the caller's
//                         // array unchanged.
//                         return new PriceEstimatorUiBinding(bindingComponent, new View[]{view});
//                     }
//                     throw new IllegalArgumentException(Messages.concat("The tag for price_estimator_ui is invalid. Received: ", tag));
//                 }
//                 case  LAYOUT_PRICEESTIMATORUI: {
//                     if ("layout/price_estimator_ui_0".equals(tag)) {
//                         // Receives the whole array, so every root view reaches the binding, unlike
//                         // the single-view path, which passes one.
//                         return new PriceEstimatorUiBinding(bindingComponent, views);
//                     }
//                     throw new IllegalArgumentException(Messages.concat("The tag for price_estimator_ui is invalid. Received: ", tag));
//                 }
//         case "layout/connecting_to_vehicle_0":
//             return R.layout.connecting_to_vehicle;
//         case "layout/price_estimator_ui_0":
//             return R.layout.price_estimator_ui;
