/*
 * Data-binding holder for a layout with a progress submit button, a toolbar and a Material text
 * input. It exposes those views as final non-null fields and the bound RegistrationViewModel4 as
 * the bindable dataModel, which subclasses and binding code read and write directly.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.design.view.ProgressButton;

public abstract class ProgressButtonBinding extends ViewDataBinding {
    @NonNull
    public final ProgressButton submitButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText inputField;
    /**
     * The constructor never assigns this field, so it stays null until a model is bound, and
     * readers must allow for that.
     */
    @Bindable
    public RegistrationViewModel4 dataModel;

    public ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ProgressButton submitButton, FragmentContainerView registrationNav, TextView textLogo,
                                    Toolbar toolbar, TextInputLayout inputLayout, TextInputEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

}
