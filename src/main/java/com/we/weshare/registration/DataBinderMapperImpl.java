/*
 * Resolves the registration module's layouts to their binding classes so the data binding
 * framework can bind an inflated root view. A static table turns each layout id into a small local
 * key. The single-view getDataBinder switches on that key, requires the root tag of the matching
 * layout and constructs the binding, and getLayoutId maps the same tag strings back to layout ids.
 * The View-array overload resolves nothing. collectDependencies lists the mappers consulted
 * besides this one, which is how layouts owned elsewhere still bind.
 */
package com.we.weshare.registration;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

import app.CitySelectionBinding;
import app.LogInBinding;
import app.RegistrationFailedBinding;
import app.Messages;
import app.SignInSuccessBinding;
import app.SignUpBinding;
import app.SignUpIntroBinding;
import app.WebViewBinding;
import app.core.AddressFormBinding;
import app.core.ManualAddressBindingImpl;
import app.core.NotificationsBinding;
import app.core.RegistrationSuccessBinding;
import app.core.WelcomeBinding;

/**
 * The registration layouts whose bindings are in the build (the sign-in screens, the city, terms, address search and manual address steps, the registration's success and failed status, the web view, the phone step, the marketing consent; the country-code selector's layouts come from its
 * own mapper, a dependency); the other
 * registration layouts wait with their screens in src/pending's DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These keys only select a switch case. They need not be contiguous or follow declaration
     * order, but each must be unique and above 0, since a 0 from the lookup means the layout is
     * not this module's.
     */
    private static final int LAYOUT_ACTIVITYCITYSELECTION = 1;
    private static final int LAYOUT_ACTIVITYENTERGOOGLEADDRESS = 3;
    private static final int LAYOUT_ACTIVITYENTERMANUALADDRESS = 4;
    private static final int LAYOUT_ACTIVITYENTERPHONE = 5;
    private static final int LAYOUT_ACTIVITYMARKETINGCONSENT = 7;
    private static final int LAYOUT_ACTIVITYLOGIN = 6;
    private static final int LAYOUT_ACTIVITYREGISTRATIONFAILED = 8;
    private static final int LAYOUT_ACTIVITYREGISTRATIONSUCCESS = 9;
    private static final int LAYOUT_ACTIVITYSIGNINSUCCESS = 11;
    private static final int LAYOUT_ACTIVITYSIGNUP = 12;
    private static final int LAYOUT_ACTIVITYSIGNUPINTRO = 13;
    private static final int LAYOUT_ACTIVITYTERMS = 14;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 16;
    private static final int LAYOUT_ACTIVITYWELCOME = 17;
    /**
     * Keyed by layout id, with the local keys as values. A new layout needs an entry here, a case
     * in getDataBinder and a case in getLayoutId. With only the entry, getDataBinder checks that
     * the tag is non-null and then returns null.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // 15 is an initial capacity, not a limit; the table grows if more entries are put.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_selection, LAYOUT_ACTIVITYCITYSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_google_address, LAYOUT_ACTIVITYENTERGOOGLEADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_manual_address, LAYOUT_ACTIVITYENTERMANUALADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_failed, LAYOUT_ACTIVITYREGISTRATIONFAILED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_success, LAYOUT_ACTIVITYREGISTRATIONSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_success, LAYOUT_ACTIVITYSIGNINSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_intro, LAYOUT_ACTIVITYSIGNUPINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        // Entries can be put in any order. The phone and marketing consent entries come last here
        // but resolve the same way as the rest.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_phone, LAYOUT_ACTIVITYENTERPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marketing_consent, LAYOUT_ACTIVITYMARKETINGCONSENT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(4);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.countrycodeselector.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.core.DataBinderMapperImpl());
        mappers.add(new com.we.weshare.design.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: for R.layout.activity_terms the lookup gives 14, the view's tag must be
        // "layout/activity_terms_0", and the result is a NotificationsBinding. An id not in the
        // table gives 0, and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag identifies which layout file produced it. A view inflated for a
            // listed layout without that tag cannot be bound and stops here with a
            // RuntimeException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYCITYSELECTION: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the comparison and reaches the throw below, rather than raising a
                    // ClassCastException.
                    if ("layout/activity_city_selection_0".equals(tag)) {
                        return new CitySelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_city_selection is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYENTERGOOGLEADDRESS: {
                    if ("layout/activity_enter_google_address_0".equals(tag)) {
                        // activity_enter_google_address is bound by AddressFormBinding and
                        // activity_enter_manual_address by ManualAddressBindingImpl. Binding class
                        // names need not follow layout names; only the tag string has to match.
                        return new AddressFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_google_address is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYENTERMANUALADDRESS: {
                    if ("layout/activity_enter_manual_address_0".equals(tag)) {
                        return new ManualAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_manual_address is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYENTERPHONE: {
                    if ("layout/activity_enter_phone_0".equals(tag)) {
                        // Written with its package because the class is not imported; the
                        // marketing consent case below does the same.
                        return new app.PhoneEntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_enter_phone is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMARKETINGCONSENT: {
                    if ("layout/activity_marketing_consent_0".equals(tag)) {
                        return new app.MarketingConsentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_marketing_consent is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_log_in_0".equals(tag)) {
                        return new LogInBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_log_in is invalid. Received: ", tag));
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
                case  LAYOUT_ACTIVITYSIGNINSUCCESS: {
                    if ("layout/activity_sign_in_success_0".equals(tag)) {
                        return new SignInSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_sign_in_success is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSIGNUP: {
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new SignUpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_sign_up is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSIGNUPINTRO: {
                    if ("layout/activity_sign_up_intro_0".equals(tag)) {
                        return new SignUpIntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_sign_up_intro is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTERMS: {
                    if ("layout/activity_terms_0".equals(tag)) {
                        // The terms layout is bound by NotificationsBinding. Changing which class
                        // a layout builds only means editing the constructor in its case, as long
                        // as the tag literal stays the same.
                        return new NotificationsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for activity_terms is invalid. Received: ", tag));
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
            }
        }
        // Reached only for ids not in the table, since every listed key has a case that returns or
        // throws. null tells the framework that this mapper does not own the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Both branches return null. For any input, including a listed layoutId, no binding is
        // built from several root views and no tag is read.
        if (views == null || views.length == 0) {
            return null;
        }
        return null;
    }

    /**
     * This is the reverse of the tag checks above. Each case string is exactly the tag that
     * getDataBinder demands for the same layout, so the two must change together. Example:
     * "layout/activity_welcome_0" gives R.layout.activity_welcome, while
     * "layout/activity_welcome_1" or null gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String would throw NullPointerException, so null is answered with 0
        // first.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
        case "layout/activity_city_selection_0":
            return R.layout.activity_city_selection;
        case "layout/activity_enter_google_address_0":
            return R.layout.activity_enter_google_address;
        case "layout/activity_enter_manual_address_0":
            return R.layout.activity_enter_manual_address;
        case "layout/activity_log_in_0":
            return R.layout.activity_log_in;
        case "layout/activity_registration_failed_0":
            return R.layout.activity_registration_failed;
        case "layout/activity_registration_success_0":
            return R.layout.activity_registration_success;
        case "layout/activity_sign_in_success_0":
            return R.layout.activity_sign_in_success;
        case "layout/activity_sign_up_0":
            return R.layout.activity_sign_up;
        case "layout/activity_sign_up_intro_0":
            return R.layout.activity_sign_up_intro;
        case "layout/activity_terms_0":
            return R.layout.activity_terms;
        case "layout/activity_webview_0":
            return R.layout.activity_webview;
        case "layout/activity_welcome_0":
            return R.layout.activity_welcome;
        case "layout/activity_enter_phone_0":
            return R.layout.activity_enter_phone;
        case "layout/activity_marketing_consent_0":
            return R.layout.activity_marketing_consent;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so the lookup of a variable name must be answered by another
        // mapper.
        return null;
    }
}
