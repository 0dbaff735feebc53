/*
 * Holds a list row's view and memoizes child lookups by id in a sparse array, so repeated finds
 * skip walking the view hierarchy. The constructor seeds the cache with the title, summary, icon
 * and both icon-frame ids, and captures the row's starting background and the title's text colors.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

public class PreferenceViewHolder
extends RecyclerView.ViewHolder {
    public final Drawable background;
    public boolean dividerVisible;
    public boolean pressed;
    public final SparseArray<View> viewCache;
    public ColorStateList titleTextColors;

    public PreferenceViewHolder(View view) {
        super(view);
        this.viewCache = new SparseArray<>(4);
        TextView textView = (TextView)view.findViewById(android.R.id.title);
        this.viewCache.put(android.R.id.title, textView);
        this.viewCache.put(android.R.id.summary, view.findViewById(android.R.id.summary));
        this.viewCache.put(android.R.id.icon, view.findViewById(android.R.id.icon));
        this.viewCache.put(R.id.icon_frame, view.findViewById(R.id.icon_frame));
        this.viewCache.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame));
        this.background = view.getBackground();
        if (textView != null) {
            this.titleTextColors = textView.getTextColors();
        }
    }

    /**
     * Returns the cached view when present; otherwise searches itemView and caches only a non-null
     * hit, so an absent id (stored as null at construction) is searched again on every call.
     */
    public View findCachedViewById(int n) {
        View view;
        View view2 = view = this.viewCache.get(n);
        if (view != null) return view2;
        view2 = this.itemView.findViewById(n);
        if (view2 == null) return view2;
        this.viewCache.put(n, view2);
        return view2;
    }
}
