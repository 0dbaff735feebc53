/*
 * Adapts a JourneyPresenter into a MappingFunction. apply casts its argument to JourneyResponse,
 * checks that the presenter and the journey are non-null through NullChecks, and returns the
 * result of mapping the journey with the mapper obtained from the presenter's mapperProvider.
 */
package app.core;

import com.we.weshare.http.rental.dto.JourneyResponse;

public final class JourneyMapper implements MappingFunction {
    // Selects the case in apply(); every case maps the journey the same way.
    public final int variant;
    public final JourneyPresenter presenter;

    /**
     * Nothing is validated here: the presenter is only checked by NullChecks when apply runs.
     */
    public JourneyMapper(JourneyPresenter journeyPresenter, int i) {
        this.variant = i;
        this.presenter = journeyPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                JourneyPresenter presenter = this.presenter;
                // An argument of any other type makes this cast throw ClassCastException before
                // any check runs.
                JourneyResponse journey = (JourneyResponse) obj;
                NullChecks.checkParameter(presenter, "this$0");
                NullChecks.checkParameter(journey, "journey");
                // The mapper is fetched from the provider on every call, so each mapping uses
                // whatever the provider returns at that moment.
                return presenter.mapperProvider.get().map(journey);
            }
            case 1: {
                JourneyPresenter presenter = this.presenter;
                JourneyResponse journey = (JourneyResponse) obj;
                NullChecks.checkParameter(presenter, "this$0");
                NullChecks.checkParameter(journey, "journey");
                return presenter.mapperProvider.get().map(journey);
            }
            default: {
                JourneyPresenter presenter = this.presenter;
                JourneyResponse journey = (JourneyResponse) obj;
                NullChecks.checkParameter(presenter, "this$0");
                NullChecks.checkParameter(journey, "journey");
                return presenter.mapperProvider.get().map(journey);
            }
        }
    }
}
