/*
 * Abstract binding that extends ViewDataBinding directly and holds the side menu's header,
 * registration-step, item and footer views, plus the MainMenuViewModel. Each view is set once, in
 * the constructor. Subclasses implement setViewModel and do the binding.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * The binding of the side menu's layout {@code fragment_menu} as {@code MenuFragment} holds it
 * ({@code SideMenuBinding} is its implementation): the views of the header, the three
 * registration steps, the menu items and the footer, and the menu's view model.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {

    /**
     * The three registration steps each have a layout and a status text: user creation, identity
     * verification and payment.
     */
    public final LinearLayout userCreationLayout;
    public final TextView extraItem;
    public final LinearLayout identityVerificationLayout;
    public final TextView firstLinkItem;
    public final TextView secondLinkItem;
    public final TextView generalItem;
    public final NavigationView navigationView;
    public final LinearLayout paymentLayout;
    public final TextView thirdApprovedItem;
    public final TextView userCreationStatus;
    public final TextView fourthApprovedItem;
    public final TextView identityVerificationStatus;
    public final TextView fifthApprovedItem;
    public final TextView headerActionText;
    public final TextView tertiaryText;
    public final TextView paymentStatus;
    public final TextView headerInfoText;
    public final TextView firstApprovedItem;
    public final TextView secondApprovedItem;
    public final TextView headerText;
    public final TextView footerText;

    /**
     * Named viewModel here rather than mViewModel; it is null until a subclass stores it.
     */
    protected MainMenuViewModel viewModel;

    /**
     * Every argument is assigned by position, so swapping two TextViews compiles but puts the
     * wrong view in each field.
     */
    protected FragmentMenuBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout userCreationLayout, TextView extraItem, LinearLayout identityVerificationLayout,
            TextView firstLinkItem, TextView secondLinkItem, TextView generalItem,
            NavigationView navigationView, LinearLayout paymentLayout, TextView thirdApprovedItem,
            TextView userCreationStatus, TextView fourthApprovedItem, TextView identityVerificationStatus,
            TextView fifthApprovedItem, TextView headerActionText, TextView tertiaryText,
            TextView paymentStatus, TextView headerInfoText, TextView firstApprovedItem,
            TextView secondApprovedItem, TextView headerText, TextView footerText) {
        // localFieldCount is passed on unchanged to ViewDataBinding, which sizes its
        // observed-field slots by it.
        super(bindingComponent, root, localFieldCount);
        this.userCreationLayout = userCreationLayout;
        this.extraItem = extraItem;
        this.identityVerificationLayout = identityVerificationLayout;
        this.firstLinkItem = firstLinkItem;
        this.secondLinkItem = secondLinkItem;
        this.generalItem = generalItem;
        this.navigationView = navigationView;
        this.paymentLayout = paymentLayout;
        this.thirdApprovedItem = thirdApprovedItem;
        this.userCreationStatus = userCreationStatus;
        this.fourthApprovedItem = fourthApprovedItem;
        this.identityVerificationStatus = identityVerificationStatus;
        this.fifthApprovedItem = fifthApprovedItem;
        this.headerActionText = headerActionText;
        this.tertiaryText = tertiaryText;
        this.paymentStatus = paymentStatus;
        this.headerInfoText = headerInfoText;
        this.firstApprovedItem = firstApprovedItem;
        this.secondApprovedItem = secondApprovedItem;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    /**
     * Returns whatever setViewModel last stored, or null before that.
     */
    public MainMenuViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the model and request a rebind so that the views show it.
     */
    public abstract void setViewModel(MainMenuViewModel viewModel);
}
