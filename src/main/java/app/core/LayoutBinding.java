/*
 * Abstract data-binding base for a list item that exposes its bound views as public fields for
 * subclasses and their users.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an item layout (item_phone_number_country: app.ItemPhoneNumberCountryBinding).
 * It holds the four bound views; subclasses apply the view model in setViewModel.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final TextView subtitleText;

    public final ImageView pricingImage;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * Holds the model for subclasses; it is assigned through their setViewModel, which this base
     * leaves abstract.
     */
    public PhoneNumberViewModel viewModel;

    /**
     * The two TextViews come first and last, subtitle then title, so callers must pass the views
     * in exactly this order or the fields swap.
     */
    public LayoutBinding(Object obj, View view, int localFieldCount, TextView textView,
                         ImageView imageView, ConstraintLayout constraintLayout, TextView textView2) {
        super(obj, view, localFieldCount);
        this.subtitleText = textView;
        this.pricingImage = imageView;
        this.rootLayout = constraintLayout;
        this.titleText = textView2;
    }


    public abstract void setViewModel(PhoneNumberViewModel viewModel);
}
