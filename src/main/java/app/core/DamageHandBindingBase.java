/*
 * Holds the views of the damage list layout and the view model slot for a binding subclass. The
 * constructor only stores the views it is given, all looked up by the subclass. setViewModel is
 * abstract, so the subclass decides how a new model reaches the views.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.damage.list.DamageList;

/**
 * Binding of R.layout.damage_list: the hint card, the damage rows and the included report area;
 * DamageHandBinding binds the DamageViewModel to them.
 */
public abstract class DamageHandBindingBase extends ViewDataBinding {
    public final CardView DamageHand;
    public final TextView damageHandBody;
    public final ImageView damageHandImg;
    public final TextView damageHandTitle;
    public final DamageList DamageList;
    /**
     * The included report area comes as its own DamageListBinding, so its buttons are reached
     * through it, not as fields here.
     */
    public final DamageListBinding majorDamageHand;
    /**
     * Starts null and is set only by subclasses, which read it when they bind.
     */
    protected DamageViewModel mViewModel;

    protected DamageHandBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CardView damageHand, TextView damageHandBody, ImageView damageHandImg, TextView damageHandTitle,
            DamageList damageList, DamageListBinding majorDamageHand) {
        super(bindingComponent, root, localFieldCount);
        this.DamageHand = damageHand;
        this.damageHandBody = damageHandBody;
        this.damageHandImg = damageHandImg;
        this.damageHandTitle = damageHandTitle;
        this.DamageList = damageList;
        this.majorDamageHand = majorDamageHand;
    }

    public abstract void setViewModel(@Nullable DamageViewModel viewModel);
}
