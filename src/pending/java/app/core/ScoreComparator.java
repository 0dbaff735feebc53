/*
 * Comparator over Input values that puts undefined inputs after all others. Other pairs are
 * ordered by the natural order of their sort keys, or, when a function is set, by the number the
 * function returns for the pair, converted to an int.
 */
package app.core;

import java.util.Arrays;
import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final ComparatorFunction function;
    public final Output output;

    public ScoreComparator(ComparatorFunction function, Output output) {
        this.function = function;
        this.output = output;
    }

    public final int compare(Object left, Object right) {
        Input first = (Input) left;
        Input second = (Input) right;
        ComparatorFunction function = this.function;
        Output output = this.output;
        if (first instanceof UndefinedInput) {
            // Two undefined inputs compare equal, and an undefined first input sorts after a
            // defined second one.
            return !(second instanceof UndefinedInput) ? 1 : 0;
        }
        if (second instanceof UndefinedInput) {
            return -1;
        }
        // The function receives the output and the list [first, second]. Its result goes through
        // numberValue(), doubleValue() and NumberConversions.toInteger before the int cast.
        return function == null ? first.sortKey().compareTo(second.sortKey()) : (int) NumberConversions.toInteger(function.invoke(output, Arrays.asList(new Input[]{first, second})).numberValue().doubleValue());
    }
}
