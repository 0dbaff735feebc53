/*
 * Binds the itm_vsdk_activity_info layout, a RelativeLayout root with nine required children: a
 * RelativeLayout under info_call_button, two ImageView icons and six TextViews. The two inflate
 * overloads differ only in whether a parent is given, and both end in bind. bind resolves each id
 * in turn and returns a holder whose public final fields are all set, or throws naming the first
 * id absent from the tree.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ItmVsdkActivityInfoBinding {
    @NonNull
    public final RelativeLayout infoCallButton;
    @NonNull
    public final TextView infoDataProtectionHeader;
    @NonNull
    public final ImageView infoDataProtectionIcon;
    @NonNull
    public final TextView infoIntro;
    @NonNull
    public final TextView infoSecurityHeader;
    @NonNull
    public final ImageView infoSecurityIcon;
    @NonNull
    public final TextView textViewInformationDataProtectionText;
    @NonNull
    public final TextView textViewInformationSecurityText;
    @NonNull
    public final TextView tvStart;
    /**
     * The root is kept private and exposed only through getRoot, typed as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The constructor is private, so a holder exists only after bind has found every child.
     */
    private ItmVsdkActivityInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout infoCallButton, @NonNull TextView infoDataProtectionHeader,
            @NonNull ImageView infoDataProtectionIcon, @NonNull TextView infoIntro,
            @NonNull TextView infoSecurityHeader, @NonNull ImageView infoSecurityIcon,
            @NonNull TextView textViewInformationDataProtectionText,
            @NonNull TextView textViewInformationSecurityText, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.infoCallButton = infoCallButton;
        this.infoDataProtectionHeader = infoDataProtectionHeader;
        this.infoDataProtectionIcon = infoDataProtectionIcon;
        this.infoIntro = infoIntro;
        this.infoSecurityHeader = infoSecurityHeader;
        this.infoSecurityIcon = infoSecurityIcon;
        this.textViewInformationDataProtectionText = textViewInformationDataProtectionText;
        this.textViewInformationSecurityText = textViewInformationSecurityText;
        this.tvStart = tvStart;
    }

    @NonNull
    public static ItmVsdkActivityInfoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Lookups follow field order. For example, if info_intro is missing, the three earlier
        // lookups succeed, id is left at R.id.info_intro, and the five later ids are never
        // searched.
        missingId: {
            id = R.id.info_call_button;
            RelativeLayout infoCallButton = ViewBindings.findChildViewById(rootView, id);
            if (infoCallButton == null) {
                break missingId;
            }

            id = R.id.info_data_protection_header;
            TextView infoDataProtectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (infoDataProtectionHeader == null) {
                break missingId;
            }

            id = R.id.info_data_protection_icon;
            ImageView infoDataProtectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoDataProtectionIcon == null) {
                break missingId;
            }

            id = R.id.info_intro;
            TextView infoIntro = ViewBindings.findChildViewById(rootView, id);
            if (infoIntro == null) {
                break missingId;
            }

            id = R.id.info_security_header;
            TextView infoSecurityHeader = ViewBindings.findChildViewById(rootView, id);
            if (infoSecurityHeader == null) {
                break missingId;
            }

            id = R.id.info_security_icon;
            ImageView infoSecurityIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoSecurityIcon == null) {
                break missingId;
            }

            id = R.id.textViewInformationDataProtectionText;
            // As with every lookup here, a view with this id but a different class throws
            // ClassCastException instead of being reported as missing.
            TextView textViewInformationDataProtectionText = ViewBindings.findChildViewById(rootView, id);
            if (textViewInformationDataProtectionText == null) {
                break missingId;
            }

            id = R.id.textViewInformationSecurityText;
            TextView textViewInformationSecurityText = ViewBindings.findChildViewById(rootView, id);
            if (textViewInformationSecurityText == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a RelativeLayout; any other class throws
            // ClassCastException.
            return new ItmVsdkActivityInfoBinding((RelativeLayout) rootView, infoCallButton,
                    infoDataProtectionHeader, infoDataProtectionIcon, infoIntro,
                    infoSecurityHeader, infoSecurityIcon, textViewInformationDataProtectionText,
                    textViewInformationSecurityText, tvStart);
        }
        // The numeric id is turned into its full resource name so that the message identifies the
        // missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItmVsdkActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root produce no LayoutParams, so the
        // caller must size the root when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the inflated root rather than parent, which bind
        // needs to cast.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_info, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
