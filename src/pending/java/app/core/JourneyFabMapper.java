/*
 * A Function2 bound to a JourneyFabPresenter whose behaviour depends on mode. Mode 0 maps a
 * (journey, fab event) Pair to a Boolean: true when the journey status is ON_BOOK_WAITING,
 * ON_BOOK_READY or IN_STOPOVER. Any other mode calls the presenter's
 * carControls.activateFlashlights() and returns its result.
 */
package app.core;

import java.util.Objects;

public final class JourneyFabMapper implements Function2 {

    public final int mode;

    public final JourneyFabPresenter owner;

    @Override
    public final Object apply(Object obj) {

        // Every mode other than 0 takes the default branch.
        switch (this.mode) {
            case 0: {

                JourneyFabPresenter presenter = owner;
                Pair journeyAndFabEvent = (Pair) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(journeyAndFabEvent, "$dstr$journey$fabEvent");
                Journey journey = (Journey) journeyAndFabEvent.first;
                FabEvents.Event fabEvent = (FabEvents.Event) journeyAndFabEvent.second;
                boolean contains = ListUtils2.setOf(new Journey.JourneyStatus[]{Journey.JourneyStatus.ON_BOOK_WAITING, Journey.JourneyStatus.ON_BOOK_READY, Journey.JourneyStatus.IN_STOPOVER}).contains(journey.status);
                // The fab event is null-checked only when it is Pressed, and it never changes the
                // result.
                if (fabEvent instanceof FabEvents.Event.Pressed) {
                    Objects.requireNonNull((FabEvents.Event.Pressed) fabEvent);
                }
                return contains;
            }

            default: {
                JourneyFabPresenter owner = this.owner;
                Journey journey = (Journey) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(journey, "it");
                return owner.carControls.activateFlashlights();
            }
        }
    }

    public JourneyFabMapper(JourneyFabPresenter owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
