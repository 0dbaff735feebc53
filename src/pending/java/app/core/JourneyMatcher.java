/*
 * Pair predicate over two journeys. It is true when id matching is on and the ids are equal, or
 * when status matching is on and both statuses are the same reference. With both switches off it
 * always returns false.
 */
package app.core;

public final class JourneyMatcher implements PairMatcher {
    public final boolean matchOnId;
    public final boolean matchOnMode;

    @Override
    public final boolean matches(Object obj, Object obj2) {
        boolean z = this.matchOnId;
        boolean z2 = this.matchOnMode;
        Journey journey = (Journey) obj;
        Journey journey2 = (Journey) obj2;
        // A null journey fails this parameter check before anything is compared.
        Checks.checkNotNullParameter(journey, "journey");
        Checks.checkNotNullParameter(journey2, "otherJourney");
        boolean sameId = Checks.areEqual(journey.id, journey2.id);
        Journey.Status status = journey.status;
        Journey.Status otherStatus = journey2.status;
        // && binds tighter than ||, so each switch gates only its own comparison.
        return z && sameId || z2 && status == otherStatus;
    }

    public JourneyMatcher(boolean z, boolean z2) {
        this.matchOnId = z;
        this.matchOnMode = z2;
    }
}
