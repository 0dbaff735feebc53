/*
 * Returns the result of one deferred call, picked by caseId, on an untyped target. Cases 0 and 1
 * pass the target to a static helper on its own class. Case 2 calls v(null) on the ErrorListener's
 * completionSource and returns null.
 */
package app.core;

import com.appboy.Appboy;

import java.util.concurrent.Callable;

/**
 * Runs one of several deferred calls on the target, selected by {@code caseId}.
 *
 */
public final class DispatchCallable implements Callable {

    public final int caseId;

    public final Object target;

    public DispatchCallable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (caseId) {
            case 0:
                return bo.app.p3.a((bo.app.p3) target);
            case 1:
                return Appboy.o((Appboy) target);
            case 2:
                ((ErrorListener) target).completionSource.v(null);
                return null;
            default:
                // Every unlisted id lands here, and the target must be an Integer or the cast
                // throws.
                Integer index = (Integer) target;
                Intrinsics.h(index, "$index");
                // Unboxes the index, so target 1 gives an Outcome of true and any other number
                // gives false.
                return new CheckResult.Outcome(index == 1);
        }
    }
}
