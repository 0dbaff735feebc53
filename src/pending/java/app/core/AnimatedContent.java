/*
 * Builds start, end and offset float animations from a trim-path modifier, adds them to the layer
 * and listens to all three, so a change in any one is passed on to every listener in this object's
 * own list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class AnimatedContent implements Content, KeyframeAnimation.Listener {

    public final List<KeyframeAnimation.Listener> listeners = new ArrayList<>();
    public final boolean hidden;
    public final int type;
    public final KeyframeAnimation<?, Float> start;
    public final KeyframeAnimation<?, Float> end;
    public final KeyframeAnimation<?, Float> offset;

    public AnimatedContent(
            final Layer layer,
            final TrimPath modifier) {
        this.hidden = modifier.hidden;
        this.type = modifier.type;
        this.start = modifier.start.createAnimation();
        this.end = modifier.end.createAnimation();
        this.offset = modifier.offset.createAnimation();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        start.listeners.add(this);
        end.listeners.add(this);
        offset.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        // size() is read on each pass, so a listener added during dispatch is also called in the
        // same round.
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(final List<Content> contextGroups, final List<Content> chainedContext) {

    }
}
