package app;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.core.NameOverrides;
import de.valvidex.core.ui.IDnowActivity;

/**
 * The ident screen's two loaders: the plain one (loadingLayout) while the session waits, and the
 * one with a title and a description (complexLayout) while data is sent or loaded.
 */
public class LoadingController {

    public final ConstraintLayout loadingLayout;
    public final LottieAnimationView loadingImage;
    public final ConstraintLayout complexLayout;
    public final LottieAnimationView complexImage;
    public final TextView title;
    public final TextView description;

    public LoadingController(ConstraintLayout loadingLayout, LottieAnimationView loadingImage, ConstraintLayout complexLayout,
                             LottieAnimationView complexImage, TextView title, TextView description) {
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
        this.complexLayout = complexLayout;
        this.complexImage = complexImage;
        this.title = title;
        this.description = description;
    }

    /** The plain loader over the screen. */
    public void show(IDnowActivity activity) {
        complexLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        activity.setLoadingVisible(true);
    }

    /** The plain loader goes. */
    public void hideLoading(IDnowActivity activity) {
        loadingLayout.setVisibility(View.GONE);
        activity.setLoadingVisible(false);
    }

    /** The loader with a title and a description, each the resource of its key or the default. */
    public void setMessage(String titleKey, String titleDefault, String descriptionKey, String descriptionDefault) {
        title.setText(NameOverrides.resolveOverride(titleKey, titleDefault));
        description.setText(NameOverrides.resolveOverride(descriptionKey, descriptionDefault));
        loadingLayout.setVisibility(View.GONE);
        complexLayout.setVisibility(View.VISIBLE);
    }

    /** The loader with the title and description goes. */
    public void hide() {
        complexLayout.setVisibility(View.GONE);
    }

    /** Both loaders go. */
    public void reset() {
        loadingLayout.setVisibility(View.GONE);
        complexLayout.setVisibility(View.GONE);
    }
}
