package app.core;

import androidx.arch.core.util.Function;

import java.util.Collections;

/**
 * The error-text case (5) of the merged state mappers: the mobile-number screen's state to its
 * error text. The other cases (app bar height, load and redeem results, country items, rental and
 * location state) and the run() actions wait in src/pending/java/app/core/StateMapper.java until
 * their types are in the build, and throw here.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StateMapper implements Function<Object, Object> {
    public static final Function<RegistrationViewModel4.ViewState, TextResource> errorTextMapper = (Function) new StateMapper(5);
    public final int ordinal;

    public StateMapper(int ordinal) {
        this.ordinal = ordinal;
    }

    @Override
    public Object apply(Object input) {
        switch (ordinal) {
            case 5:
                RegistrationViewModel4.ViewState state = (RegistrationViewModel4.ViewState) input;
                // Only Error states produce a message. Every other state maps to null.
                return
                        (state instanceof RegistrationViewModel4.ViewState.Error)
                                ? new TextResource.Resource(
                                ((RegistrationViewModel4.ViewState.Error) state)
                                        .getMessage(),
                                Collections.emptyList())
                                : null;
            default:
                throw new IllegalArgumentException("StateMapper(" + ordinal + ") is not in the build");
        }
    }
}
