/*
 * Orders Value objects: ValueType instances sort after all others. The rest compare by string
 * value or, when an evaluator is set, by calling it with both values and truncating its number to
 * an int.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class ResultComparator implements Comparator {
    public final Function2 evaluator;
    public final EvalContext context;

    public ResultComparator(final Function2 evaluator, final EvalContext context) {
        this.evaluator = evaluator;
        this.context = context;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Value value = (Value)o;
        final Value value2 = (Value)o2;
        // Two ValueType instances compare equal; a ValueType against any other value returns 1,
        // and the reverse returns -1.
        if (value instanceof ValueType) {
            if (!(value2 instanceof ValueType)) {
                return 1;
            }
            return 0;
        }
        if (value2 instanceof ValueType) {
            return -1;
        }
        final Function2 evaluator = this.evaluator;
        if (evaluator == null) {
            return value.stringValue().compareTo(value2.stringValue());
        }
        return (int)Checks.toInteger(evaluator.call(this.context, Arrays.asList(value, value2)).numberValue());
    }
}
