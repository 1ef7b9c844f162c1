/*
 * Evaluates one expression node over operand sub-expressions, and kind picks the operation. The
 * operations are a shared-element test and a contains-all test on two arrays, building an array,
 * exclusive or, maximum, minimum, substring, prefix and suffix tests on two strings, and string
 * concatenation. Each operand is an ObjectInvoker run against the same EvalContext2, and it yields
 * a DefaultPolicies result. In most branches an operand whose isEnabled() is true, or whose value
 * has the wrong type, gives EmptyFilter.INSTANCE. An absent value usually gives
 * DefaultPolicies.TERTIARY_SETTINGS, and a computed value is wrapped through ResultValues or
 * PolicyHolder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConditionEvaluator implements ObjectInvoker {
    /**
     * Branch selector for invoke: 0 is any shared element, 1 is the second array contained in the
     * first, 2 is an array of all operands, 3 is exclusive or, 4 is maximum, 5 is minimum, and 6,
     * 7 and 8 are the StringPredicates.contains, startsWith and endsWith tests. Every other value,
     * including negatives, falls to string concatenation.
     */
    public final byte kind;
    /**
     * Operand expressions, each cast to ObjectInvoker and run with the same context. Kinds 0, 1
     * and 6 to 8 read only positions 0 and 1, and List.get throws if fewer than two are present.
     * The other kinds run every entry in list order.
     */
    public final List operands;

    @Override
    public final Object invoke(Object context) {
        switch (kind) {
            case 0: {
                // true if the two arrays share any element
                EvalContext2 ctx0 = (EvalContext2) context;
                // getClass() is called only for its effect: a null context fails here with
                // NullPointerException before any operand runs.
                ctx0.getClass();
                List list0 = operands;
                // The first operand is evaluated and checked before the second is run, so an
                // enabled first result returns EmptyFilter without invoking the second.
                DefaultPolicies r0 = (DefaultPolicies) ((ObjectInvoker) list0.get(0)).invoke(ctx0);
                if (r0.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v0 = r0.getSettings();
                DefaultPolicies r1 = (DefaultPolicies) ((ObjectInvoker) list0.get(1)).invoke(ctx0);
                if (r1.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v1 = r1.getSettings();
                int k1 = v0 != null ? v0.typeCase() : 0;
                // Type code 0 (no value, or a null value) becomes -1. Otherwise the code's ordinal
                // is mapped through ArrayTypeSwitchMap, where -1 and 1 count as absent and 2 as an
                // array.
                k1 = k1 == 0 ? -1 : ArrayTypeSwitchMap.switchMap[ActionNames.ordinalOf(k1)];
                List s1 = null;
                // An absent value leaves s1 null and an array fills it. Any other mapped value
                // ends evaluation with EmptyFilter.
                if (k1 != -1 && k1 != 1) {
                    if (k1 != 2) {
                        return EmptyFilter.INSTANCE;
                    }
                    s1 = v0.arrayValue().values();
                }

                int k2 = v1 != null ? v1.typeCase() : 0;
                k2 = k2 == 0 ? -1 : ArrayTypeSwitchMap.switchMap[ActionNames.ordinalOf(k2)];
                List s2 = null;
                if (k2 != -1 && k2 != 1) {
                    if (k2 != 2) {
                        return EmptyFilter.INSTANCE;
                    }
                    s2 = v1.arrayValue().values();
                }

                // This absence check comes after both type checks, so a non-array second operand
                // still yields EmptyFilter when the first is absent.
                if (s1 == null || s2 == null) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }

                // Compares every pair with NodeUtil.valuesEqual and stops at the first match. For
                // example, [1, 2] against [3, 2] tries 1 with 3, then 1 with 2, then 2 with 3,
                // then 2 with 2, and returns PRIMARY_SETTINGS.
                for (Object fs1 : s1) {
                    for (Object fs2 : s2) {
                        ComparatorGuard comparator = CompareUtils.COMPARATOR;
                        boolean e0 = NodeUtil.valuesEqual((FirestoreValue) fs1, (FirestoreValue) fs2);
                        if (e0) {
                            return DefaultPolicies.PRIMARY_SETTINGS;
                        }
                        if (!e0) {
                            continue;
                        }
                        throw new EvalException((byte) 6);
                    }
                }

                // Reached when no pair matches, including when either array is empty.
                return DefaultPolicies.SECONDARY_SETTINGS;
            }

            case 1: {
                // true if every element of the second array is in the first
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                DefaultPolicies r0 = (DefaultPolicies) ((ObjectInvoker) list0.get(0)).invoke(ctx0);
                if (r0.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v0 = r0.getSettings();
                DefaultPolicies r1 = (DefaultPolicies) ((ObjectInvoker) list0.get(1)).invoke(ctx0);
                if (r1.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v1 = r1.getSettings();
                int k1 = v0 != null ? v0.typeCase() : 0;
                k1 = k1 == 0 ? -1 : ArrayTypeSwitchMap.switchMap[ActionNames.ordinalOf(k1)];
                List s1 = null;
                if (k1 != -1 && k1 != 1) {
                    if (k1 != 2) {
                        return EmptyFilter.INSTANCE;
                    }
                    s1 = v0.arrayValue().values();
                }

                int k2 = v1 != null ? v1.typeCase() : 0;
                k2 = k2 == 0 ? -1 : ArrayTypeSwitchMap.switchMap[ActionNames.ordinalOf(k2)];
                List s2 = null;
                if (k2 != -1 && k2 != 1) {
                    if (k2 != 2) {
                        return EmptyFilter.INSTANCE;
                    }
                    s2 = v1.arrayValue().values();
                }

                if (s1 == null || s2 == null) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }

                // Each element of the second array must be found somewhere in the first. With
                // first [1, 2, 3] and second [2, 4], 2 is found and the outer loop moves on, but 4
                // matches nothing, so SECONDARY_SETTINGS is returned.
                outer:
                for (Object fs1 : s2) {
                    for (Object fs2 : s1) {
                        ComparatorGuard comparator = CompareUtils.COMPARATOR;
                        boolean e0 = NodeUtil.valuesEqual((FirestoreValue) fs2, (FirestoreValue) fs1);
                        if (e0) {
                            continue outer;
                        }
                        if (!e0) {
                            continue;
                        }
                        throw new EvalException((byte) 6);
                    }
                    return DefaultPolicies.SECONDARY_SETTINGS;
                }

                // Every element was found; an empty second array reaches here at once.
                return DefaultPolicies.PRIMARY_SETTINGS;
            }

            case 2: {
                // builds an array from the values of all operands
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                ArrayList r0a = new ArrayList(CollectionSizes.sizeOrDefault(list0, 10));

                // Every operand is invoked before any result is examined, and unlike the other
                // kinds, isEnabled() is never consulted here.
                for (Object invoker : list0) {
                    r0a.add((DefaultPolicies) ((ObjectInvoker) invoker).invoke(ctx0));
                }

                try {
                    ArrayList list1 = new ArrayList(CollectionSizes.sizeOrDefault(r0a, 10));

                    for (Object object : r0a) {
                        FirestoreValue v0a = ((DefaultPolicies) object).getSettings();
                        // A result with no value makes the whole array fail with EmptyFilter
                        // rather than leaving a gap.
                        if (v0a == null) {
                            return EmptyFilter.INSTANCE;
                        }
                        list1.add(v0a);
                    }

                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    return ResultValues.fromArray(list1);
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            case 3: {
                // exclusive or of all boolean operands
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                // b1 holds one boolean per operand position; positions of absent operands stay
                // false.
                boolean[] b1 = new boolean[list0.size()];
                int i = 0;
                boolean b2 = false;

                for (Object object : list0) {
                    int i1 = i + 1;
                    // Guards the position counter against int overflow before it is used as an
                    // index into b1.
                    if (i < 0) {
                        CollectionAndFileUtils.throwIndexOverflow();
                        throw null;
                    }
                    DefaultPolicies r0b = (DefaultPolicies) ((ObjectInvoker) object).invoke(ctx0);
                    if (r0b.isEnabled()) {
                        return EmptyFilter.INSTANCE;
                    }
                    FirestoreValue v0b = r0b.getSettings();
                    int k = v0b != null ? v0b.typeCase() : 0;
                    k = (k == 0 ? -1 : BooleanTypeSwitchMap.switchMap[ActionNames.ordinalOf(k)]);
                    if (k != -1 && k != 1) {
                        if (k != 2) {
                            return EmptyFilter.INSTANCE;
                        }
                        b1[i] = v0b.booleanValue();
                    } else {
                        // An absent value is noted but scanning continues, so a later enabled or
                        // non-boolean operand still returns EmptyFilter before TERTIARY_SETTINGS
                        // is chosen.
                        b2 = true;
                    }
                    i = i1;
                }
                if (b2) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                try {
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    Boolean b3 = Boolean.FALSE;
                    // Folds the values with exclusive or, starting from false: true, false, true
                    // gives true, then true, then false. No operands at all gives false.
                    for (int j = 0; j < b1.length; j += 1) {
                        boolean e0 = b1[j];
                        b3 = b3 ^ e0;
                    }
                    return ResultValues.fromBoolean(b3);
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            case 4: {
                // largest of the present operands
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                ArrayList r0a = new ArrayList(CollectionSizes.sizeOrDefault(list0, 10));

                for (Object invoker : list0) {
                    r0a.add((DefaultPolicies) ((ObjectInvoker) invoker).invoke(ctx0));
                }

                FirestoreValue v0c = null;
                try {
                    // Fewer than two operand results, including none, fail with EmptyFilter before
                    // any value is looked at.
                    if (r0a.size() < 2) {
                        return EmptyFilter.INSTANCE;
                    }
                    for (Object object : r0a) {
                        DefaultPolicies r0 = (DefaultPolicies) object;
                        if (r0.isEnabled()) {
                            return EmptyFilter.INSTANCE;
                        }
                        FirestoreValue v0 = r0.getSettings();
                        int k = v0 != null ? v0.typeCase() : 0;
                        k = (k == 0 ? -1 : TypeKinds.switchMap[ActionNames.ordinalOf(k)]);
                        // TypeKinds maps absent values to -1 or 1 and they are skipped. Every
                        // other type takes part in the comparison through CompareUtils.COMPARATOR.
                        if (k != -1 && k != 1) {
                            v0.getClass();
                            if (v0c == null) {
                                v0c = v0;
                            } else if (((Number) CompareUtils.COMPARATOR.invoke(v0c, v0)).intValue() < 0) {
                                v0c = v0;
                            }
                        }
                    }
                    // Every operand was absent.
                    if (v0c == null) {
                        return DefaultPolicies.TERTIARY_SETTINGS;
                    }
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    return new PolicyHolder(v0c);
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            case 5: {
                // smallest of the present operands
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                ArrayList r0a = new ArrayList(CollectionSizes.sizeOrDefault(list0, 10));

                for (Object invoker : list0) {
                    r0a.add((DefaultPolicies) ((ObjectInvoker) invoker).invoke(ctx0));
                }

                FirestoreValue v0c = null;
                try {
                    if (r0a.size() < 2) {
                        return EmptyFilter.INSTANCE;
                    }
                    for (Object object : r0a) {
                        DefaultPolicies r0 = (DefaultPolicies) object;
                        if (r0.isEnabled()) {
                            return EmptyFilter.INSTANCE;
                        }
                        FirestoreValue v0 = r0.getSettings();
                        int k = v0 != null ? v0.typeCase() : 0;
                        k = (k == 0 ? -1 : TypeKinds.switchMap[ActionNames.ordinalOf(k)]);
                        if (k != -1 && k != 1) {
                            v0.getClass();
                            if (v0c == null) {
                                v0c = v0;
                            } else if (((Number) CompareUtils.COMPARATOR.invoke(v0c, v0)).intValue() > 0) {
                                v0c = v0;
                            }
                        }
                    }
                    if (v0c == null) {
                        return DefaultPolicies.TERTIARY_SETTINGS;
                    }
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    return new PolicyHolder(v0c);
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            case 6: {
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                DefaultPolicies r0 = (DefaultPolicies) ((ObjectInvoker) list0.get(0)).invoke(ctx0);
                if (r0.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v0 = r0.getSettings();
                DefaultPolicies r1 = (DefaultPolicies) ((ObjectInvoker) list0.get(1)).invoke(ctx0);
                if (r1.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v1 = r1.getSettings();
                int k1 = v0 != null ? v0.typeCase() : 0;
                int m1 = k1 == 0 ? -1 : SwitchMapHolder2.switchMap[ActionNames.ordinalOf(k1)];
                // An absent first value returns TERTIARY_SETTINGS before the second value's type
                // is looked at, which differs from the array kinds. A first value of any other
                // non-string type is then rejected with EmptyFilter.
                if (m1 == -1 || m1 == 1) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                // type code 6 is a string value
                if (k1 != 6) {
                    return EmptyFilter.INSTANCE;
                }

                int k2 = v1 != null ? v1.typeCase() : 0;
                int m2 = k2 == 0 ? -1 : SwitchMapHolder2.switchMap[ActionNames.ordinalOf(k2)];
                if (m2 == -1 || m2 == 1) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                if (k2 != 6) {
                    return EmptyFilter.INSTANCE;
                }

                try {
                    String str = v0.stringValue();
                    String s = v1.stringValue();
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    // The first operand's string is passed as str and the second as s, and any
                    // exception from reading or testing becomes EmptyFilter.
                    return ResultValues.fromBoolean(StringPredicates.contains(str, s));
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            // Same checks, in the same order, as kind 6; only the final test differs, using
            // TextAffixes.startsWith on the first string and the second.
            case 7: {
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                DefaultPolicies r0 = (DefaultPolicies) ((ObjectInvoker) list0.get(0)).invoke(ctx0);
                if (r0.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v0 = r0.getSettings();
                DefaultPolicies r1 = (DefaultPolicies) ((ObjectInvoker) list0.get(1)).invoke(ctx0);
                if (r1.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v1 = r1.getSettings();
                int k1 = v0 != null ? v0.typeCase() : 0;
                int m1 = k1 == 0 ? -1 : SwitchMapHolder2.switchMap[ActionNames.ordinalOf(k1)];
                if (m1 == -1 || m1 == 1) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                if (k1 != 6) {
                    return EmptyFilter.INSTANCE;
                }

                int k2 = v1 != null ? v1.typeCase() : 0;
                int m2 = k2 == 0 ? -1 : SwitchMapHolder2.switchMap[ActionNames.ordinalOf(k2)];
                if (m2 == -1 || m2 == 1) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                if (k2 != 6) {
                    return EmptyFilter.INSTANCE;
                }

                try {
                    String str = v0.stringValue();
                    String s = v1.stringValue();
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    return ResultValues.fromBoolean(TextAffixes.startsWith(str, s, false));
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            // Same as kind 6 apart from the final TextAffixes.endsWith test.
            case 8: {
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                DefaultPolicies r0 = (DefaultPolicies) ((ObjectInvoker) list0.get(0)).invoke(ctx0);
                if (r0.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v0 = r0.getSettings();
                DefaultPolicies r1 = (DefaultPolicies) ((ObjectInvoker) list0.get(1)).invoke(ctx0);
                if (r1.isEnabled()) {
                    return EmptyFilter.INSTANCE;
                }
                FirestoreValue v1 = r1.getSettings();
                int k1 = v0 != null ? v0.typeCase() : 0;
                int m1 = k1 == 0 ? -1 : SwitchMapHolder2.switchMap[ActionNames.ordinalOf(k1)];
                if (m1 == -1 || m1 == 1) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                if (k1 != 6) {
                    return EmptyFilter.INSTANCE;
                }

                int k2 = v1 != null ? v1.typeCase() : 0;
                int m2 = k2 == 0 ? -1 : SwitchMapHolder2.switchMap[ActionNames.ordinalOf(k2)];
                if (m2 == -1 || m2 == 1) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }
                if (k2 != 6) {
                    return EmptyFilter.INSTANCE;
                }

                try {
                    String str = v0.stringValue();
                    String s = v1.stringValue();
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    return ResultValues.fromBoolean(TextAffixes.endsWith(str, s));
                } catch (Exception e) {
                    return EmptyFilter.INSTANCE;
                }
            }

            // Reached for every kind outside 0 to 8.
            default: {
                // concatenates all string operands
                EvalContext2 ctx0 = (EvalContext2) context;
                ctx0.getClass();
                List list0 = operands;
                ArrayList r0a = new ArrayList(list0.size());

                boolean b3a = false;

                for (Object invoker : list0) {
                    DefaultPolicies r0 = (DefaultPolicies) ((ObjectInvoker) invoker).invoke(ctx0);
                    if (r0.isEnabled()) {
                        return EmptyFilter.INSTANCE;
                    }
                    FirestoreValue v0 = r0.getSettings();
                    int t = v0 != null ? v0.typeCase() : 0;
                    int k = (t == 0 ? -1 : StringTypeSwitchMap.switchMap[ActionNames.ordinalOf(t)]);
                    // -1 or 1 from StringTypeSwitchMap means absent. It is noted and skipped, and
                    // evaluation continues, so a later non-string operand still yields
                    // EmptyFilter.
                    if (k == -1 || k == 1) {
                        b3a = true;
                        continue;
                    }
                    if (t != 6) {
                        return EmptyFilter.INSTANCE;
                    }
                    FirestoreValue v2 = r0.getSettings();
                    v2.getClass();
                    r0a.add(v2.stringValue());
                }

                if (b3a) {
                    return DefaultPolicies.TERTIARY_SETTINGS;
                }

                try {
                    PolicyHolder b = DefaultPolicies.PRIMARY_SETTINGS;
                    StringBuilder b3 = new StringBuilder();
                    for (Object j1a : r0a) {
                        b3.append((String) j1a);
                    }
                    // Strings are joined in operand order without separators, so "ab" and "cd"
                    // give "abcd", which NodeUtil.fromString turns into the wrapped value.
                    String str = b3.toString();

                    return new PolicyHolder(NodeUtil.fromString(str));
                } catch (Exception ex) {
                    return EmptyFilter.INSTANCE;
                }
            }
        }
    }

    /**
     * Builds an array-building node (kind 2) over the given operand expressions.
     */
    public ConditionEvaluator(List list) {
        this.kind = 2;
        this.operands = list;

        PolicyHolder policyHolder = DefaultPolicies.PRIMARY_SETTINGS;
    }

    /**
     * Builds a node of any kind. The list is stored as given and not copied, so later changes to
     * it change which operands run.
     */
    public ConditionEvaluator(List operands, byte kind) {
        this.kind = kind;
        this.operands = operands;
    }
}
