/*
 * Turns a LinearLayout into a toolbar by inflating the toolbar layout into itself and filling its
 * public title, version and button fields through ButterKnife. Each of the three constructors
 * calls initView, so those fields are set before the constructor returns. The setBackgroundColor
 * override colours the inner tabbar view instead of this outer layout.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.R2;

public class ToolbarView extends LinearLayout
{

    @BindView(R2.id.tabbar_title)
    public TextView title;

    @BindView(R2.id.version_number)
    public TextView versionNumber;

    @BindView(R2.id.tabbar_button_left)
    public ImageView buttonLeft;

    @BindView(R2.id.tabbar_button_right)
    public ImageView buttonRight;

    @BindView(R2.id.tabbar_chat_icon)
    public ImageView buttonAdditional;

    public ViewGroup rootLayout;

    public ToolbarView(final Context context)
    {
        super(context);
        initView();
    }

    public ToolbarView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public ToolbarView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView()
    {
        // With this as the root, inflate attaches the layout's children to this view and returns
        // this view, so rootLayout is the toolbar itself.
        rootLayout = (ViewGroup) inflate(getContext(), R.layout.itm_vsdk_view_toolbar, this);

        // Target and source are the same view, so each bound field is found among the children
        // just inflated.
        ButterKnife.bind(rootLayout, rootLayout);
    }

    @Override
    public void setBackgroundColor(final int color)
    {
        // Goes through rootLayout, which initView sets.
        final View tabbarLayout = rootLayout.findViewById(R.id.tabbar);
        tabbarLayout.setBackgroundColor(color);
    }

}
