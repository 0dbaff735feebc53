/*
 * Resolves the registration module's layouts, including item_city and item_country and the
 * document processing, scan permission and video call layouts, to their binding classes for the
 * data binding framework. The static table gives each layout id a local key. The single-view
 * getDataBinder dispatches on that key, confirms the root tag and constructs the binding, and
 * getLayoutId answers the reverse question, from tag to layout id. The View-array overload only
 * checks the first view's tag and returns null. collectDependencies names five further mappers,
 * among them the promotion and country-code selector mappers, that the framework also consults.
 */
package com.we.weshare.registration;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AddressFormBinding;
import app.core.AddressFormBinding2;
import androidx.databinding.DataBindingComponent;
import app.CitySelectionBinding;
import app.CountryItemBinding;
import androidx.databinding.DataBinderMapper;
import app.DocumentProcessingBinding;
import app.core.FrameTextBinding;
import app.core.IdValidationStartBinding;
import app.MarketingConsentBinding;
import app.core.NotificationsBinding;
import app.PhoneEntryBinding;
import app.RegistrationFailedBinding;
import app.core.RegistrationSuccessBinding;
import app.Messages;
import app.VideoCallRequiredBinding;
import app.WebViewBinding;
import app.core.WelcomeBinding;

/**
 * Maps the registration layout resources to their bindings; the sign-in layouts (log-in, sign-in
 * success, sign-up, sign-up intro) are the built DataBinderMapperImpl's. A layout id not in the lookup
 * returns null from both binder methods. A listed layout must carry exactly the matching tag or
 * the call throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys 1 to 19 follow the alphabetical order of the layout names. They are private to this
     * class, so the same numbers in another mapper mean nothing here.
     */
    private static final int LAYOUT_ACTIVITYCITYSELECTION = 1;
    private static final int LAYOUT_ACTIVITYDOCUMENTPROCESSING = 2;
    private static final int LAYOUT_ACTIVITYENTERGOOGLEADDRESS = 3;
    private static final int LAYOUT_ACTIVITYENTERMANUALADDRESS = 4;
    private static final int LAYOUT_ACTIVITYENTERPHONE = 5;
    private static final int LAYOUT_ACTIVITYLOGIN = 6;
    private static final int LAYOUT_ACTIVITYMARKETINGCONSENT = 7;
    private static final int LAYOUT_ACTIVITYREGISTRATIONFAILED = 8;
    private static final int LAYOUT_ACTIVITYREGISTRATIONSUCCESS = 9;
    private static final int LAYOUT_ACTIVITYSCANPERMISSION = 10;
    private static final int LAYOUT_ACTIVITYSIGNINSUCCESS = 11;
    private static final int LAYOUT_ACTIVITYSIGNUP = 12;
    private static final int LAYOUT_ACTIVITYSIGNUPINTRO = 13;
    private static final int LAYOUT_ACTIVITYTERMS = 14;
    private static final int LAYOUT_ACTIVITYVIDEOCALLREQUIRED = 15;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 16;
    private static final int LAYOUT_ACTIVITYWELCOME = 17;
    private static final int LAYOUT_ITEMCITY = 18;
    private static final int LAYOUT_ITEMCOUNTRY = 19;
    /**
     * Holds 15 entries. getDataBinder consults it and getLayoutId does not, so a layout must be
     * added to both methods' switches as well as here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Capacity 19 is only a starting size for the 15 puts.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_selection, LAYOUT_ACTIVITYCITYSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_processing, LAYOUT_ACTIVITYDOCUMENTPROCESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_google_address, LAYOUT_ACTIVITYENTERGOOGLEADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_manual_address, LAYOUT_ACTIVITYENTERMANUALADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_phone, LAYOUT_ACTIVITYENTERPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marketing_consent, LAYOUT_ACTIVITYMARKETINGCONSENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_failed, LAYOUT_ACTIVITYREGISTRATIONFAILED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_success, LAYOUT_ACTIVITYREGISTRATIONSUCCESS);
        // activity_scan_permission, key 10, is bound below by IdValidationStartBinding; the key
        // alone selects the case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_permission, LAYOUT_ACTIVITYSCANPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_required, LAYOUT_ACTIVITYVIDEOCALLREQUIRED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        // The two item layouts take keys 18 and 19 and go through the same tag check as the
        // activity layouts.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Among these five mappers is the promotion mapper, whose table holds activity_free_rides
        // and activity_redeem_promo. Those ids reach this getDataBinder, get 0 from the table and
        // return null here, which leaves them to that mapper.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(5);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.core.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.countrycodeselector.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.design.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.promotion.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.item_country gives 19. A root tagged "layout/item_country_0" yields a
        // CountryItemBinding, and one tagged "layout/item_city_0" throws, because the id picked
        // the case and the tag only confirms it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be listed, so views of other modules'
            // layouts are never inspected here.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYCITYSELECTION: {
                    // Comparing from the literal keeps a tag that is not a String from causing a
                    // cast error; it just fails the match.
                    if ("layout/activity_city_selection_0".equals(tag)) {
                        return new CitySelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_city_selection is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDOCUMENTPROCESSING: {
                    if ("layout/activity_document_processing_0".equals(tag)) {
                        return new DocumentProcessingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_document_processing is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYENTERGOOGLEADDRESS: {
                    if ("layout/activity_enter_google_address_0".equals(tag)) {
                        return new AddressFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_google_address is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYENTERMANUALADDRESS: {
                    if ("layout/activity_enter_manual_address_0".equals(tag)) {
                        // The manual address layout is bound by AddressFormBinding2, and the
                        // address-search layout above by AddressFormBinding; the two tags keep
                        // them apart.
                        return new AddressFormBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_manual_address is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYENTERPHONE: {
                    if ("layout/activity_enter_phone_0".equals(tag)) {
                        return new PhoneEntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_phone is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMARKETINGCONSENT: {
                    if ("layout/activity_marketing_consent_0".equals(tag)) {
                        return new MarketingConsentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_marketing_consent is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYREGISTRATIONFAILED: {
                    if ("layout/activity_registration_failed_0".equals(tag)) {
                        return new RegistrationFailedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_registration_failed is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYREGISTRATIONSUCCESS: {
                    if ("layout/activity_registration_success_0".equals(tag)) {
                        return new RegistrationSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_registration_success is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSCANPERMISSION: {
                    if ("layout/activity_scan_permission_0".equals(tag)) {
                        // The binding class name differs from the layout name; only the tag string
                        // has to match the layout.
                        return new IdValidationStartBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_scan_permission is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTERMS: {
                    if ("layout/activity_terms_0".equals(tag)) {
                        return new NotificationsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_terms is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYVIDEOCALLREQUIRED: {
                    if ("layout/activity_video_call_required_0".equals(tag)) {
                        return new VideoCallRequiredBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_video_call_required is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_webview is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new WelcomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_welcome is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCITY: {
                    if ("layout/item_city_0".equals(tag)) {
                        // item_city builds FrameTextBinding from the core package. Its key 18 sits
                        // with item_country's 19 at the end of the table.
                        return new FrameTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for item_city is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCOUNTRY: {
                    if ("layout/item_country_0".equals(tag)) {
                        return new CountryItemBinding(bindingComponent, view);
                    }
                    // Past the last case. Every key in the table has a case, so a listed id leaves
                    // the switch only by returning or throwing.
                    throw new IllegalArgumentException(Messages.concat("The tag for item_country is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null at once, so views[0] below is only read when at least
        // one view exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; for a listed layout it must be non-null, or a
            // RuntimeException follows.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Whether or not the tag check ran, no binding is built from several views.
        return null;
    }

    /**
     * The layout id for a root tag "layout/<layout name>_0" of this module, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so null returns 0 first.
        if (tag == null) {
            return 0;
        }
        // Each case string equals the tag that getDataBinder requires for the same layout.
        // Example: "layout/activity_scan_permission_0" gives R.layout.activity_scan_permission,
        // and "layout/activity_free_rides_0" gives 0 here, since only the promotion mapper lists
        // it.
        switch (tag) {
        case "layout/activity_city_selection_0":
            return R.layout.activity_city_selection;
        case "layout/activity_document_processing_0":
            return R.layout.activity_document_processing;
        case "layout/activity_enter_google_address_0":
            return R.layout.activity_enter_google_address;
        case "layout/activity_enter_manual_address_0":
            return R.layout.activity_enter_manual_address;
        case "layout/activity_enter_phone_0":
            return R.layout.activity_enter_phone;
        case "layout/activity_marketing_consent_0":
            return R.layout.activity_marketing_consent;
        case "layout/activity_registration_failed_0":
            return R.layout.activity_registration_failed;
        case "layout/activity_registration_success_0":
            return R.layout.activity_registration_success;
        case "layout/activity_scan_permission_0":
            return R.layout.activity_scan_permission;
        case "layout/activity_terms_0":
            return R.layout.activity_terms;
        case "layout/activity_video_call_required_0":
            return R.layout.activity_video_call_required;
        case "layout/activity_webview_0":
            return R.layout.activity_webview;
        case "layout/activity_welcome_0":
            return R.layout.activity_welcome;
        case "layout/item_city_0":
            return R.layout.item_city;
        case "layout/item_country_0":
            return R.layout.item_country;
        }
        // 0 tells the caller that this mapper does not know the tag.
        return 0;
    }

    /** The base adapters' mapper names variable id 0 ("_all"); this module names none. */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id, so variable names come from other mappers.
        return null;
    }
}
