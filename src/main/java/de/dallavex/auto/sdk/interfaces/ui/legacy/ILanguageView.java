/*
 * Declares a language picker screen that receives its entries as a list of Integers and reports
 * item clicks through a typed listener.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;
import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;

import java.util.List;

public interface ILanguageView extends IBaseView {

    /**
     * The apply action arrives as a Runnable, while setApplyButtonEnable lets the caller keep it
     * disabled until a choice exists.
     */
    void setOnApplyListener(Runnable listener);

    void setOnClickListener(IOnItemClickListener<Integer> listener);

    void setSpinnerStrings(List<Integer> stringsList);

    void setApplyButtonEnable(boolean enabled);
}
