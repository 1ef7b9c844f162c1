/*
 * Implements a small set of two-argument functions chosen by the type byte. These include ordering
 * comparisons mapped to -1, 0 or 1, joining names into a comma list, and merging a context element
 * into an execution context. The rest are pass-through, counting or checking steps.
 */
package unnamed;

public final class BinaryOpAdapter
        implements BinaryFunction {
    public final byte type;

    public BinaryOpAdapter(byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int result = -1;
        switch (this.type) {
            // Ordinal 0 gives 1, ordinal 2 gives -1, anything else gives 0.
            case 0: {
                int ordinal = Ordering.compare((Ordered) object, (Ordered) object2).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        result = 0;
                    }
                    break;
                }
                result = 1;
                break;
            }
            // Mirror of case 0: ordinal 0 gives -1, ordinal 2 gives 1, anything else gives 0.
            case 1: {
                int ordinal = Ordering.compare((Ordered) object, (Ordered) object2).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        result = 0;
                        break;
                    }
                    result = 1;
                }
                break;
            }
            case 2: {
                // Builds a comma list step by step: "" with A gives "A", then "A" with B gives "A,
                // B".
                String string = (String) object;
                ContextElement element = (ContextElement) object2;
                return string.length() == 0 ? element.toString() : new StringBuilder(string).append(", ").append(element).toString();
            }
            case 3: {
                // Adds element to context, replacing any older entry with the same key, and keeps
                // an interceptor outermost. If nothing else remains, the result is element alone.
                // Otherwise element wraps the rest, and any interceptor found in the rest is moved
                // to the outside.
                ExecutionContext context = (ExecutionContext) object;
                ContextElement element = (ContextElement) object2;
                ExecutionContext combined = element;
                ExecutionContext remaining = context.minusKey(element.getKey());
                EmptyExecutionContext empty = EmptyExecutionContext.INSTANCE;
                if (remaining != empty) {
                    InterceptorKey key = InterceptorKey.INSTANCE;
                    ContextInterceptor interceptor = (ContextInterceptor) remaining.get(key);
                    if (interceptor == null) {
                        combined = new CombinedExecutionContext(element, remaining);
                    } else {
                        ExecutionContext rest = remaining.minusKey(key);
                        if (rest == empty) {
                            combined = new CombinedExecutionContext(interceptor, combined);
                        } else {
                            combined = new CombinedExecutionContext(interceptor, new CombinedExecutionContext(element, rest));
                        }
                    }
                }
                return combined;
            }
            case 4: {
                boolean booleanValue = (Boolean) object;
                return booleanValue;
            }
            case 5: {
                return ((ExecutionContext)object).plus((ContextElement)object2);
            }
            case 6: {
                return ((ExecutionContext)object).plus((ContextElement)object2);
            }
            case 7: {
                int intValue = (Integer) object;
                // Counting step: 3 becomes 4.
                return intValue + 1;
            }
            case 8: {
                return object;
            }
            case 9: {
                // Only a null first argument is expected; any other value goes to
                // Errors.throwUnexpected.
                if (object != null) {
                    Errors.throwUnexpected();
                }
                return null;
            }
            default: {
                // Returns the first argument unchanged only if it is an Accumulator; otherwise the
                // cast throws ClassCastException.
                Accumulator accumulator = (Accumulator) object;
                return accumulator;
            }
        }
        return result;
    }
}
