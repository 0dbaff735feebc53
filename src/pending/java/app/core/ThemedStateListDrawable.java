/*
 * Drawable that shows one child from a shared constant state, picking the child whose stored state
 * set matches the drawable's current state. On each state change it looks up the first matching
 * entry in stateIds, falls back to the wildcard entry, and then selects that index through the
 * base container. Drawables made from the same constant state share its arrays until mutate copies
 * them. applyTheme runs the selection again so that a theme change is reflected.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class ThemedStateListDrawable extends BaseDrawableContainer {
    public StateListState stateListState;
    public boolean mutated;

    public ThemedStateListDrawable(StateListState state, Resources res) {
        super();
        // The given state is wrapped in a new StateListState bound to this drawable, and then the
        // current state picks the first child to show.
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    public BaseDrawableContainer.ContainerState cloneConstantState() {
        return createConstantState();
    }

    @Override
    public void setConstantState(BaseDrawableContainer.ContainerState state) {
        containerState = state;
        int idx = this.currentIndex;
        // A negative index means no child is selected, so none is fetched from the new state.
        if (idx >= 0) {
            Drawable child = state.getChild(idx);
            currentDrawable = child;
            if (child != null) {
                initializeDrawable(child);
            }
        }
        lastDrawable = null;
        // stateListState changes only for StateListState instances, and any other container state
        // leaves the previous one in place.
        if (state instanceof StateListState) {
            stateListState = (StateListState) state;
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    public StateListState createConstantState() {
        return new StateListState(stateListState, this, null);
    }

    @Override
    public Drawable mutate() {
        // The shared arrays are copied only on the first call, and later calls just return this.
        if (!mutated) {
            super.mutate();
            stateListState.mutateConstants();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = stateListState.indexOfStateSet(stateSet);
        // When no entry matches, the wildcard state is looked up instead, and if that also fails,
        // -1 is passed to selectDrawable.
        if (idx < 0) {
            idx = stateListState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable is the left operand, so it always runs, even when the base has already
        // reported a change.
        return selectDrawable(idx) || changed;
    }

    public ThemedStateListDrawable(StateListState state) {
    }

    public static class StateListState extends BaseDrawableContainer.ContainerState {

        public int[][] stateIds;

        public StateListState(StateListState state, ThemedStateListDrawable stateList, Resources res) {
            super(state, stateList, res);
            if (state != null) {
                // A copy shares the source's stateIds array until mutateConstants clones it.
                stateIds = state.stateIds;
            } else {
                // Without a source state, the array gets one empty slot for each entry in the
                // base's children array.
                stateIds = new int[children.length][];
            }
        }

        @Override
        public Drawable newDrawable() {
            return new ThemedStateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new ThemedStateListDrawable(this, res);
        }

        @Override
        public void mutateConstants() {
            final int[][] stateIdsMutated = new int[stateIds.length][];
            // Each row is cloned and null rows stay null, so later edits here never reach
            // drawables still sharing the old rows.
            for (int i = stateIds.length - 1; i >= 0; i--) {
                stateIdsMutated[i] = stateIds[i] != null ? stateIds[i].clone() : null;
            }
            stateIds = stateIdsMutated;
        }

        public int indexOfStateSet(int[] stateSet) {
            final int[][] stateIds = this.stateIds;
            // Only the first childCount entries are searched, in order, so the earliest match wins
            // and -1 means none matched.
            final int N = this.childCount;
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateIds[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

    }
}
