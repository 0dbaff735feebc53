/*
 * Resolves the rental module's layouts to their binding classes for the data binding framework. A
 * static table maps each layout id to a local key. The single-view getDataBinder reads the root
 * view's tag, switches on the key and builds the binding only when the tag is that layout's.
 * getLayoutId turns the same tag strings back into layout ids. The View-array overload finds no
 * binding for any layout. collectDependencies lists twelve further mappers that the framework
 * consults, so ids absent from this table are resolved there or not at all.
 */
package com.we.weshare.rental;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.Messages;
import app.IdleOutageDialogBinding;
import app.MapBinding;
import app.OutageHelpStopoverBinding;
import app.OutageLockCarBinding;
import app.RentalFeedbackFormBinding;
import app.BookingSleepingDialogBinding;
import app.EndStopoverSleepingDialogBinding;
import app.VehicleConnectingDialogBinding;
import app.StartRentalVehicleSleepingDialogBinding;
import app.PricingDetailsBinding;
import app.ChargingStationBinding;
import app.CancelReservationDialogBinding;
import app.EndRentalDialogBinding;
import app.LockingDialogBinding;
import app.OutageDialogHelpBinding;
import app.core.VehicleListBinding;
import app.ProfileSelectionDialogBinding;
import app.core.VehicleListEmptyBinding;
import app.core.VehicleListNoInternetBinding;
import app.core.VehicleRangeBinding;
import app.core.RentalMapBinding;

/**
 * Maps the rental layout resources to their bindings: the map's, the vehicle list's, the outage help screens',
 * the feedback form's and the car-sleeping dialogs', the price sheet's, the cancel-reservation sheet's, the profile sheet's, the end-rental and locking sheets', the vehicle map's, the rental info sheet's, the renting container's and the charging station sheet's layouts here; connecting_to_vehicle and price_estimator_ui (the only
 * one whose binding is built from a View array) and the dlrevalidation mapper wait in
 * src/pending/java/com/we/weshare/rental/DataBinderMapperImpl.2.java.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are local to this class and only pick a switch case. They are unique and all above 0,
     * but not contiguous or in declaration order, which is fine because nothing here iterates over
     * them.
     */
    private static final int LAYOUT_ACTIVITYVEHICLELIST = 6;
    /**
     * The three vehicle-list row layouts take keys 24 to 26, above every other key; the value
     * carries no meaning beyond choosing a case.
     */
    private static final int LAYOUT_VEHICLELISTEMPTY = 24;
    private static final int LAYOUT_VEHICLELISTITEM = 25;
    private static final int LAYOUT_VEHICLELISTNOINTERNET = 26;
    private static final int LAYOUT_ACTIVITYOUTAGELOCKCAR = 4;
    private static final int LAYOUT_ACTIVITYOUTAGEHELPSTOPOVER = 3;
    private static final int LAYOUT_FRAGMENTDIALOGIDLEOUTAGE = 13;
    private static final int LAYOUT_ACTIVITYRENTALFEEDBACKFORM = 5;
    private static final int LAYOUT_FRAGMENTDIALOGBOOKINGSLEEPING = 9;
    private static final int LAYOUT_FRAGMENTDIALOGENDSTOPOVERSLEEPING = 12;
    private static final int LAYOUT_FRAGMENTDIALOGVEHICLECONNECTING = 17;
    private static final int LAYOUT_FRAGMENTDIALOGSTARTRENTALVEHICLESLEEPING = 16;
    private static final int LAYOUT_FRAGMENTPRICINGDETAILS = 18;
    private static final int LAYOUT_FRAGMENTDIALOGCANCELRESERVATION = 10;
    private static final int LAYOUT_FRAGMENTDIALOGPROFILESELECTION = 15;
    private static final int LAYOUT_FRAGMENTDIALOGENDRENTAL = 11;
    private static final int LAYOUT_FRAGMENTDIALOGLOCKING = 14;
    private static final int LAYOUT_ACTIVITYDIALOGOUTAGEHELP = 1;
    private static final int LAYOUT_ACTIVITYMAP = 2;
    private static final int LAYOUT_FRAGMENTRENTALINFO = 21;
    private static final int LAYOUT_FRAGMENTCHARGINGSTATION = 8;
    private static final int LAYOUT_FRAGMENTVEHICLEMAP = 22;
    private static final int LAYOUT_FRAGMENTRENTALCONTAINER = 20;
    private static final int LAYOUT_FRAGMENTRENTALBOTTOMSHEETMAINACTION = 19;
    /**
     * Holds 24 entries, one per key above. getDataBinder reads it and getLayoutId does not, so the
     * table and the two switches are kept in step by hand.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // 26 is an initial capacity, not a limit or a count of entries.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);
        // Each put pairs a layout id with its key. Order does not matter, but a layout id put
        // twice keeps only the last key.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_list, LAYOUT_ACTIVITYVEHICLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_list_empty, LAYOUT_VEHICLELISTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_list_item, LAYOUT_VEHICLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_list_no_internet, LAYOUT_VEHICLELISTNOINTERNET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outage_lock_car, LAYOUT_ACTIVITYOUTAGELOCKCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outage_help_stopover, LAYOUT_ACTIVITYOUTAGEHELPSTOPOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_idle_outage, LAYOUT_FRAGMENTDIALOGIDLEOUTAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rental_feedback_form, LAYOUT_ACTIVITYRENTALFEEDBACKFORM);
        // Each sleeping-dialog layout gets its own key. A shared key would send two layouts to one
        // case, and the second layout's tag would then throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_booking_sleeping, LAYOUT_FRAGMENTDIALOGBOOKINGSLEEPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_endstopover_sleeping, LAYOUT_FRAGMENTDIALOGENDSTOPOVERSLEEPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_vehicle_connecting, LAYOUT_FRAGMENTDIALOGVEHICLECONNECTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_start_rental_vehicle_sleeping, LAYOUT_FRAGMENTDIALOGSTARTRENTALVEHICLESLEEPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pricing_details, LAYOUT_FRAGMENTPRICINGDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_cancel_reservation, LAYOUT_FRAGMENTDIALOGCANCELRESERVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_profile_selection, LAYOUT_FRAGMENTDIALOGPROFILESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_end_rental, LAYOUT_FRAGMENTDIALOGENDRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_locking, LAYOUT_FRAGMENTDIALOGLOCKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_outage_help, LAYOUT_ACTIVITYDIALOGOUTAGEHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rental_info, LAYOUT_FRAGMENTRENTALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charging_station, LAYOUT_FRAGMENTCHARGINGSTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_map, LAYOUT_FRAGMENTVEHICLEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rental_bottom_sheet_main_action, LAYOUT_FRAGMENTRENTALBOTTOMSHEETMAINACTION);
        // The container entry follows the bottom sheet's even though its key is lower; the table
        // is not ordered by key.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rental_container, LAYOUT_FRAGMENTRENTALCONTAINER);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This list includes the promotion mapper, which the registration mapper also lists.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(13);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.b2bregistration.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.core.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.design.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.feedback.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.help.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.menu.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.onboarding.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.pin.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.priceestimator.DataBinderMapperImpl());
        // Through this entry, the promotion module's layouts resolve whenever the merged mapper
        // starts from this class.
        mappers.add(new com.we.weshare.promotion.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.reward.DataBinderMapperImpl());
        return mappers;
    }

    /**
     * Called with the root view of an inflated layout and that layout's id. It returns a binding
     * only when both the id and the root tag belong to the same layout listed here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_pricing_details gives 18. With the root tag
        // "layout/fragment_pricing_details_0" the result is a PricingDetailsBinding. With the same
        // id but another layout's tag, say "layout/activity_map_0", the method throws
        // IllegalArgumentException instead of building MapBinding.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // getTag returns whatever object was set on the view; for a layout in this table it is
            // expected to be that layout's tag string. A null tag stops with RuntimeException
            // before any case is chosen.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Case order here differs from the key values and from the table. The switch jumps by
            // key, so cases can be added anywhere, but each key needs exactly one case.
            switch (localizedLayoutId) {
                case  LAYOUT_FRAGMENTDIALOGIDLEOUTAGE: {
                    // The literal's equals is used, so a tag that is not a String fails the match
                    // and throws below rather than causing a cast error.
                    if ("layout/fragment_dialog_idle_outage_0".equals(tag)) {
                        return new IdleOutageDialogBinding(bindingComponent, view);
                    }
                    // The exception text is built from the layout's name and the received tag,
                    // which shows which layout's root was passed with this id.
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_idle_outage is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYOUTAGEHELPSTOPOVER: {
                    if ("layout/activity_outage_help_stopover_0".equals(tag)) {
                        // Each case follows one pattern: an exact tag match builds the binding,
                        // and anything else throws. The constructor receives the component and the
                        // root view as passed in.
                        return new OutageHelpStopoverBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_outage_help_stopover is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYRENTALFEEDBACKFORM: {
                    if ("layout/activity_rental_feedback_form_0".equals(tag)) {
                        return new RentalFeedbackFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_rental_feedback_form is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDIALOGBOOKINGSLEEPING: {
                    if ("layout/fragment_dialog_booking_sleeping_0".equals(tag)) {
                        return new BookingSleepingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_booking_sleeping is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDIALOGENDSTOPOVERSLEEPING: {
                    if ("layout/fragment_dialog_endstopover_sleeping_0".equals(tag)) {
                        return new EndStopoverSleepingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_endstopover_sleeping is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDIALOGVEHICLECONNECTING: {
                    if ("layout/fragment_dialog_vehicle_connecting_0".equals(tag)) {
                        return new VehicleConnectingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_vehicle_connecting is invalid. Received: ", tag));
                }
                // The start-rental dialog's key is 16 and the vehicle-connecting dialog's is 17,
                // though the latter's case comes first; case position has no effect on dispatch.
                case  LAYOUT_FRAGMENTDIALOGSTARTRENTALVEHICLESLEEPING: {
                    if ("layout/fragment_dialog_start_rental_vehicle_sleeping_0".equals(tag)) {
                        return new StartRentalVehicleSleepingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_start_rental_vehicle_sleeping is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPRICINGDETAILS: {
                    if ("layout/fragment_pricing_details_0".equals(tag)) {
                        return new PricingDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_pricing_details is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDIALOGCANCELRESERVATION: {
                    if ("layout/fragment_dialog_cancel_reservation_0".equals(tag)) {
                        return new CancelReservationDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_cancel_reservation is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDIALOGPROFILESELECTION: {
                    if ("layout/fragment_dialog_profile_selection_0".equals(tag)) {
                        return new ProfileSelectionDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_profile_selection is invalid. Received: ", tag));
                }
                // A root tagged for fragment_dialog_locking but passed with
                // R.layout.fragment_dialog_end_rental lands in this case and throws. Dispatch is
                // by the id argument, and the tag only confirms it.
                case  LAYOUT_FRAGMENTDIALOGENDRENTAL: {
                    if ("layout/fragment_dialog_end_rental_0".equals(tag)) {
                        return new EndRentalDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_end_rental is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMAP: {
                    if ("layout/activity_map_0".equals(tag)) {
                        // activity_map binds MapBinding, while fragment_vehicle_map below binds
                        // RentalMapBinding. Their distinct tags keep the two from being swapped.
                        return new MapBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_map is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDIALOGLOCKING: {
                    if ("layout/fragment_dialog_locking_0".equals(tag)) {
                        return new LockingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_dialog_locking is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDIALOGOUTAGEHELP: {
                    if ("layout/activity_dialog_outage_help_0".equals(tag)) {
                        return new OutageDialogHelpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_dialog_outage_help is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTRENTALINFO: {
                    if ("layout/fragment_rental_info_0".equals(tag)) {
                        // Written with its full package because no import covers it. The container
                        // case below does the same, and the bottom-sheet case uses a qualified app
                        // name.
                        return new com.we.weshare.databinding.FragmentRentalInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_rental_info is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCHARGINGSTATION: {
                    if ("layout/fragment_charging_station_0".equals(tag)) {
                        return new ChargingStationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_charging_station is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTRENTALCONTAINER: {
                    if ("layout/fragment_rental_container_0".equals(tag)) {
                        return new com.we.weshare.databinding.FragmentRentalContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_rental_container is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTRENTALBOTTOMSHEETMAINACTION: {
                    if ("layout/fragment_rental_bottom_sheet_main_action_0".equals(tag)) {
                        return new app.RentalBottomSheetMainActionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_rental_bottom_sheet_main_action is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTVEHICLEMAP: {
                    if ("layout/fragment_vehicle_map_0".equals(tag)) {
                        return new RentalMapBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for fragment_vehicle_map is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYOUTAGELOCKCAR: {
                    if ("layout/activity_outage_lock_car_0".equals(tag)) {
                        // The outage lock-car layout, key 4, binds OutageLockCarBinding. Its tag
                        // literal must match the one in getLayoutId's case for the same layout.
                        return new OutageLockCarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_outage_lock_car is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYVEHICLELIST: {
                    if ("layout/activity_vehicle_list_0".equals(tag)) {
                        // The four vehicle-list layouts (list, empty, item and no-internet) each
                        // need their own tag. vehicle_list_item builds VehicleRangeBinding, so the
                        // class name is not a guide to which layout a binding serves.
                        return new VehicleListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_vehicle_list is invalid. Received: ", tag));
                }
                case  LAYOUT_VEHICLELISTEMPTY: {
                    if ("layout/vehicle_list_empty_0".equals(tag)) {
                        return new VehicleListEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for vehicle_list_empty is invalid. Received: ", tag));
                }
                case  LAYOUT_VEHICLELISTITEM: {
                    if ("layout/vehicle_list_item_0".equals(tag)) {
                        return new VehicleRangeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for vehicle_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_VEHICLELISTNOINTERNET: {
                    if ("layout/vehicle_list_no_internet_0".equals(tag)) {
                        // This is the last case. A layout added to the table without a case like
                        // these would, with a tagged root, pass through the switch and return
                        // null.
                        return new VehicleListNoInternetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for vehicle_list_no_internet is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for ids outside the table; because every key has a case, a listed id never
        // gets here.
        return null;
    }

    /**
     * Here the root is a set of views rather than one view, and the first view carries the tag
     * that identifies the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before the table is consulted, so views[0] is only
        // read when at least one view exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // As in the single-view overload, an untagged first view of a listed layout is an
                // error rather than a miss.
                throw new RuntimeException("view must have a tag");
            }
            // Only price_estimator_ui is handled here (see DataBinderMapperImpl.2.java). Any other
            // owned layout with a tagged first view leaves the switch and returns null.
            switch (localizedLayoutId) {
            }
        }
        // Every path that does not throw ends here, so this overload never returns a binding.
        return null;
    }

    /**
     * The layout id for a root tag "layout/<layout name>_0" of this module, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null String cannot be switched on, so null returns 0 before the switch.
        if (tag == null) {
            return 0;
        }
        // Each string is the same literal that getDataBinder requires for that layout. If one
        // changes, the other must follow, or the tag that getDataBinder accepts would give 0 here.
        // Example: "layout/fragment_dialog_locking_0" gives R.layout.fragment_dialog_locking,
        // while a tag belonging to another module gives 0.
        switch (tag) {
        case "layout/fragment_dialog_end_rental_0":
            return R.layout.fragment_dialog_end_rental;
        case "layout/fragment_rental_container_0":
            return R.layout.fragment_rental_container;
        case "layout/fragment_rental_bottom_sheet_main_action_0":
            return R.layout.fragment_rental_bottom_sheet_main_action;
        case "layout/activity_map_0":
            return R.layout.activity_map;
        case "layout/fragment_dialog_locking_0":
            return R.layout.fragment_dialog_locking;
        case "layout/fragment_dialog_idle_outage_0":
            return R.layout.fragment_dialog_idle_outage;
        case "layout/activity_outage_help_stopover_0":
            return R.layout.activity_outage_help_stopover;
        case "layout/activity_rental_feedback_form_0":
            return R.layout.activity_rental_feedback_form;
        case "layout/fragment_dialog_booking_sleeping_0":
            return R.layout.fragment_dialog_booking_sleeping;
        case "layout/fragment_dialog_endstopover_sleeping_0":
            return R.layout.fragment_dialog_endstopover_sleeping;
        case "layout/fragment_dialog_vehicle_connecting_0":
            return R.layout.fragment_dialog_vehicle_connecting;
        case "layout/fragment_dialog_start_rental_vehicle_sleeping_0":
            return R.layout.fragment_dialog_start_rental_vehicle_sleeping;
        case "layout/fragment_pricing_details_0":
            return R.layout.fragment_pricing_details;
        case "layout/fragment_dialog_cancel_reservation_0":
            return R.layout.fragment_dialog_cancel_reservation;
        case "layout/fragment_dialog_profile_selection_0":
            return R.layout.fragment_dialog_profile_selection;
        case "layout/activity_dialog_outage_help_0":
            return R.layout.activity_dialog_outage_help;
        case "layout/fragment_charging_station_0":
            return R.layout.fragment_charging_station;
        case "layout/fragment_rental_info_0":
            return R.layout.fragment_rental_info;
        case "layout/activity_outage_lock_car_0":
            return R.layout.activity_outage_lock_car;
        case "layout/activity_vehicle_list_0":
            return R.layout.activity_vehicle_list;
        case "layout/vehicle_list_empty_0":
            return R.layout.vehicle_list_empty;
        case "layout/vehicle_list_item_0":
            return R.layout.vehicle_list_item;
        case "layout/vehicle_list_no_internet_0":
            return R.layout.vehicle_list_no_internet;
        case "layout/fragment_vehicle_map_0":
            return R.layout.fragment_vehicle_map;
        }
        // 0 signals an unknown tag, which another mapper may still know.
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, leaving variable names to other mappers.
        return null;
    }
}
