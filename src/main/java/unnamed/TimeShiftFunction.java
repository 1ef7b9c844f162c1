/*
 * Evaluates three ObjectInvoker operands against an EvalContext2 and combines their
 * DefaultPolicies results according to mode. Mode 0 chooses between the second and third operand
 * using a boolean read from the first; mode 1 adds an amount of a time unit to a timestamp, and
 * every other mode subtracts it. Each operand's value comes from getSettings, whose raw type is
 * mapped through a lookup table before the matching getter is read. An evaluated operand reporting
 * isEnabled, a value of the wrong type, an out-of-range result or any exception all give
 * EmptyFilter.INSTANCE.
 */
package unnamed;

import android.os.Build;

import java.time.Instant;
import java.time.temporal.TemporalUnit;

public final class TimeShiftFunction implements ObjectInvoker {

    /**
     * Mode 0 is the conditional, mode 1 the addition, and every other value the subtraction.
     */
    public final byte mode;
    /**
     * Operand roles: condition and then the two branches in mode 0; base timestamp, unit name and
     * amount in the other modes.
     */
    public final ObjectInvoker first;
    public final ObjectInvoker second;
    public final ObjectInvoker third;

    public TimeShiftFunction(ObjectInvoker first, ObjectInvoker second, ObjectInvoker third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                // Picks the second or the third operand depending on the first operand's boolean value
                EvalContext2 evalContext = (EvalContext2) obj;
                DefaultPolicies base;
                try {
                    // The first operand is evaluated once here, and the result is reused for both
                    // the isEnabled check and getSettings.
                    DefaultPolicies condition = (DefaultPolicies) first.invoke(evalContext);
                    if (condition.isEnabled()) {
                        base = EmptyFilter.INSTANCE;
                    } else {
                        FirestoreValue maybeValue = condition.getSettings();
                        // A null settings value keeps type 0, which maps to -1 without touching
                        // the lookup table.
                        int type = 0;
                        if (maybeValue != null) {
                            type = maybeValue.getType();
                        }
                        int valueType;
                        if (type == 0) {
                            valueType = -1;
                        } else {
                            // ordinal turns the raw type into an index into
                            // ConditionalValueSwitch.valueTypes; an index outside the table
                            // throws, and the catch turns that into EmptyFilter.
                            valueType = ConditionalValueSwitch.valueTypes[ProtoEnums.ordinal(type)];
                        }
                        // An absent value (-1) or mapped type 1 falls through to the third
                        // operand, the same as a false condition.
                        if (valueType == -1 || valueType == 1) {
                            base = (DefaultPolicies) third.invoke(evalContext);
                        } else if (valueType == 2) {
                            base = maybeValue.getBooleanValue()
                                    ? (DefaultPolicies) second.invoke(evalContext)
                                    : (DefaultPolicies) third.invoke(evalContext);
                        } else {
                            // Any other mapped type cannot serve as a condition.
                            base = EmptyFilter.INSTANCE;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from an operand, a cast or the table lookup all end here as
                    // EmptyFilter instead of propagating.
                    base = EmptyFilter.INSTANCE;
                }
                return base;
            }
            case 1: {
                EvalContext2 evalContext = (EvalContext2) obj;
                DefaultPolicies base;
                try {
                    // Each operand is invoked twice, once for isEnabled and again for getSettings,
                    // so whatever work an operand does runs twice per call.
                    if (((DefaultPolicies) first.invoke(evalContext)).isEnabled()) {
                        base = EmptyFilter.INSTANCE;
                    } else {
                        // getSettings is read only once isEnabled is false, so a true result on
                        // any operand skips all later operands.
                        FirestoreValue maybeValue = ((DefaultPolicies) first.invoke(evalContext)).getSettings();
                        if (((DefaultPolicies) second.invoke(evalContext)).isEnabled()) {
                            base = EmptyFilter.INSTANCE;
                        } else {
                            FirestoreValue maybeValue2 = ((DefaultPolicies) second.invoke(evalContext)).getSettings();
                            if (((DefaultPolicies) third.invoke(evalContext)).isEnabled()) {
                                base = EmptyFilter.INSTANCE;
                            } else {
                                FirestoreValue maybeValue3 = ((DefaultPolicies) third.invoke(evalContext)).getSettings();
                                // The base timestamp's type goes through
                                // TimestampValueSwitch.valueTypes, not the table that mode 0 uses.
                                int type = maybeValue != null ? maybeValue.getType() : 0;
                                int valueType = type == 0 ? -1 : TimestampValueSwitch.valueTypes[ProtoEnums.ordinal(type)];
                                Timestamp relativeTimestamp;
                                // A missing base is not rejected here; it becomes null and later
                                // yields TERTIARY_SETTINGS. Mapped type 3 carries a Timestamp.
                                if (valueType == -1 || valueType == 1) {
                                    relativeTimestamp = null;
                                } else if (valueType == 3) {
                                    relativeTimestamp = maybeValue.getTimestampValue();
                                } else {
                                    // Any mapped type other than -1, 1 or 3 cannot serve as a
                                    // base.
                                    return EmptyFilter.INSTANCE;
                                }
                                int type2 = maybeValue2 != null ? maybeValue2.getType() : 0;
                                // The unit must be mapped type 4, read as a string; an absent unit
                                // gives EmptyFilter, unlike an absent timestamp or amount.
                                if ((type2 == 0 ? -1 : TimestampValueSwitch.valueTypes[ProtoEnums.ordinal(type2)]) == 4) {
                                    String enumTimeUnit = maybeValue2.getStringValue();
                                    int type3 = maybeValue3 != null ? maybeValue3.getType() : 0;
                                    int valueType3 = type3 == 0 ? -1 : TimestampValueSwitch.valueTypes[ProtoEnums.ordinal(type3)];
                                    Number amount = null;
                                    // The amount follows the base's pattern: -1 or 1 leave it
                                    // null, 5 reads an integer, and any other type returns
                                    // EmptyFilter.
                                    if (valueType3 != -1 && valueType3 != 1) {
                                        if (valueType3 != 5) {
                                            return EmptyFilter.INSTANCE;
                                        }
                                        amount = maybeValue3.getIntegerValue();
                                    }
                                    // With either the base or the amount missing, the result is
                                    // DefaultPolicies.TERTIARY_SETTINGS rather than a shifted
                                    // time.
                                    if (relativeTimestamp != null && amount != null) {
                                        final long value = amount.longValue();
                                        // On API 26 and up the shift goes through a java.time
                                        // Instant using the unit from TimeUtils.toTemporalUnit.
                                        // Older devices use the string switch below.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            // java.time.Instant exists only from API 26;
                                            // Instant.plus throws on overflow or an unsupported
                                            // unit, and the catch turns that into EmptyFilter.
                                            Instant instantAdd = Instant.ofEpochSecond(relativeTimestamp.getSeconds(), relativeTimestamp.getNanos())
                                                    .plus(value, (TemporalUnit) TimeUtils.toTemporalUnit(enumTimeUnit));
                                            // isInRange takes nanos first and seconds second; a
                                            // result it rejects becomes EmptyFilter.
                                            if (TimeUtils.isInRange(instantAdd.getNano(), instantAdd.getEpochSecond())) {
                                                base = TimestampResults.fromEpoch(instantAdd.getNano(), instantAdd.getEpochSecond());
                                            } else {
                                                base = EmptyFilter.INSTANCE;
                                            }
                                        } else {
                                            Timestamp resultTimestamp;
                                            // Units of a second or larger become whole seconds: 90
                                            // minutes gives 5400 seconds, 2 hours 7200, 3 days
                                            // 259200.
                                            switch (enumTimeUnit) {
                                                case "minute":
                                                    resultTimestamp = TimeUtils.addSeconds(relativeTimestamp, LongMath2.multiplyExact(value, 60L));
                                                    break;
                                                case "second":
                                                    resultTimestamp = TimeUtils.addSeconds(relativeTimestamp, value);
                                                    break;
                                                case "microsecond":
                                                    // Microseconds split into whole seconds and leftover
                                                    // nanos: 2500000 gives 2 seconds and 500000 * 1000 =
                                                    // 500000000 nanos.
                                                    resultTimestamp = TimeUtils.addSecondsAndNanos(relativeTimestamp, value / 1000000L, value % 1000000L * 1000L);
                                                    break;
                                                case "day":
                                                    resultTimestamp = TimeUtils.addSeconds(relativeTimestamp, LongMath2.multiplyExact(value, 86400L));
                                                    break;
                                                case "hour":
                                                    resultTimestamp = TimeUtils.addSeconds(relativeTimestamp, LongMath2.multiplyExact(value, 3600L));
                                                    break;
                                                case "millisecond":
                                                    // Milliseconds split the same way: 1250 gives 1
                                                    // second and 250 * 1000000 = 250000000 nanos; a
                                                    // negative amount keeps its sign in both parts, as
                                                    // Java's remainder does.
                                                    resultTimestamp = TimeUtils.addSecondsAndNanos(relativeTimestamp, value / 1000L, value % 1000L * 1000000L);
                                                    break;
                                                default:
                                                    // On older devices an unknown unit string ends the
                                                    // call here.
                                                    return EmptyFilter.INSTANCE;
                                            }
                                            if (TimeUtils.isInRange(resultTimestamp.getNanos(), resultTimestamp.getSeconds())) {
                                                // Unlike the API 26 path, the shifted Timestamp is
                                                // wrapped in a new FirestoreValue and returned as a
                                                // ValueResult.
                                                MessageBuilder builder = FirestoreValue.newBuilder();
                                                builder.copyOnWrite();
                                                ((FirestoreValue) builder.instance).setTimestampValue(resultTimestamp);
                                                FirestoreValue timestampValue = (FirestoreValue) builder.build();
                                                base = new ValueResult(timestampValue);
                                            } else {
                                                base = EmptyFilter.INSTANCE;
                                            }
                                        }
                                    } else {
                                        base = DefaultPolicies.TERTIARY_SETTINGS;
                                    }
                                } else {
                                    // A unit that is not a string gives EmptyFilter even when the
                                    // base or the amount is missing.
                                    base = EmptyFilter.INSTANCE;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the helpers, the casts or the table lookups all end here as
                    // EmptyFilter.
                    base = EmptyFilter.INSTANCE;
                }
                return base;
            }
            default: {
                // Same checks and ordering as mode 1, but the amount is taken away from the base
                // timestamp instead of added.
                EvalContext2 evalContext = (EvalContext2) obj;
                DefaultPolicies base;
                try {
                    if (((DefaultPolicies) first.invoke(evalContext)).isEnabled()) {
                        base = EmptyFilter.INSTANCE;
                    } else {
                        FirestoreValue maybeValue = ((DefaultPolicies) first.invoke(evalContext)).getSettings();
                        if (((DefaultPolicies) second.invoke(evalContext)).isEnabled()) {
                            base = EmptyFilter.INSTANCE;
                        } else {
                            FirestoreValue maybeValue2 = ((DefaultPolicies) second.invoke(evalContext)).getSettings();
                            if (((DefaultPolicies) third.invoke(evalContext)).isEnabled()) {
                                base = EmptyFilter.INSTANCE;
                            } else {
                                FirestoreValue maybeValue3 = ((DefaultPolicies) third.invoke(evalContext)).getSettings();
                                // Types are mapped through TimestampValueSwitch here as well, so a
                                // change to that table affects addition and subtraction alike.
                                int type = maybeValue != null ? maybeValue.getType() : 0;
                                int valueType = type == 0 ? -1 : TimestampValueSwitch.valueTypes[ProtoEnums.ordinal(type)];
                                Timestamp relativeTimestamp;
                                if (valueType == -1 || valueType == 1) {
                                    relativeTimestamp = null;
                                } else if (valueType == 3) {
                                    relativeTimestamp = maybeValue.getTimestampValue();
                                } else {
                                    return EmptyFilter.INSTANCE;
                                }
                                int type2 = maybeValue2 != null ? maybeValue2.getType() : 0;
                                if ((type2 == 0 ? -1 : TimestampValueSwitch.valueTypes[ProtoEnums.ordinal(type2)]) == 4) {
                                    // getStringValue yields the unit name that both paths below
                                    // interpret.
                                    String enumTimeUnit = maybeValue2.getStringValue();
                                    int type3 = maybeValue3 != null ? maybeValue3.getType() : 0;
                                    int valueType3 = type3 == 0 ? -1 : TimestampValueSwitch.valueTypes[ProtoEnums.ordinal(type3)];
                                    Number amount = null;
                                    if (valueType3 != -1 && valueType3 != 1) {
                                        if (valueType3 != 5) {
                                            return EmptyFilter.INSTANCE;
                                        }
                                        amount = maybeValue3.getIntegerValue();
                                    }
                                    if (relativeTimestamp != null && amount != null) {
                                        final long value = amount.longValue();
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            // Instant.minus throws on overflow or an unsupported
                                            // unit, and the catch turns that into EmptyFilter.
                                            final Instant instant = Instant.ofEpochSecond(relativeTimestamp.getSeconds(), relativeTimestamp.getNanos())
                                                    .minus(value, (TemporalUnit) TimeUtils.toTemporalUnit(enumTimeUnit));
                                            if (TimeUtils.isInRange(instant.getNano(), instant.getEpochSecond())) {
                                                base = TimestampResults.fromEpoch(instant.getNano(), instant.getEpochSecond());
                                            } else {
                                                base = EmptyFilter.INSTANCE;
                                            }
                                        } else {
                                            Timestamp resultTimestamp;
                                            switch (enumTimeUnit) {
                                                case "minute":
                                                    // Example: an amount of 5 asks subtractSeconds to
                                                    // remove 5 * 60 = 300 seconds.
                                                    resultTimestamp = TimeUtils.subtractSeconds(relativeTimestamp, LongMath2.multiplyExact(value, 60L));
                                                    break;
                                                case "second":
                                                    resultTimestamp = TimeUtils.subtractSeconds(relativeTimestamp, value);
                                                    break;
                                                case "microsecond":
                                                    // Microsecond amounts split as in addition: 1500000
                                                    // passes 1 second and 500000000 nanos to
                                                    // subtractSecondsAndNanos.
                                                    resultTimestamp = TimeUtils.subtractSecondsAndNanos(relativeTimestamp, value / 1000000L, value % 1000000L * 1000L);
                                                    break;
                                                case "day":
                                                    resultTimestamp = TimeUtils.subtractSeconds(relativeTimestamp, LongMath2.multiplyExact(value, 86400L));
                                                    break;
                                                case "hour":
                                                    // Hour amounts pass value * 3600 seconds, so 2 hours
                                                    // passes 7200.
                                                    resultTimestamp = TimeUtils.subtractSeconds(relativeTimestamp, LongMath2.multiplyExact(value, 3600L));
                                                    break;
                                                case "millisecond":
                                                    // Millisecond amounts: 999 passes 0 seconds and
                                                    // 999000000 nanos.
                                                    resultTimestamp = TimeUtils.subtractSecondsAndNanos(relativeTimestamp, value / 1000L, value % 1000L * 1000000L);
                                                    break;
                                                default:
                                                    return EmptyFilter.INSTANCE;
                                            }
                                            // The range check runs on the shifted result, so a
                                            // result that isInRange rejects gives EmptyFilter
                                            // rather than an error.
                                            if (TimeUtils.isInRange(resultTimestamp.getNanos(), resultTimestamp.getSeconds())) {
                                                MessageBuilder builder = FirestoreValue.newBuilder();
                                                builder.copyOnWrite();
                                                ((FirestoreValue) builder.instance).setTimestampValue(resultTimestamp);
                                                FirestoreValue timestampValue = (FirestoreValue) builder.build();
                                                base = new ValueResult(timestampValue);
                                            } else {
                                                base = EmptyFilter.INSTANCE;
                                            }
                                        }
                                    } else {
                                        // A missing base or amount yields TERTIARY_SETTINGS before
                                        // the unit name itself is checked.
                                        base = DefaultPolicies.TERTIARY_SETTINGS;
                                    }
                                } else {
                                    base = EmptyFilter.INSTANCE;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from the helpers or from Instant.minus, ends
                    // here as EmptyFilter.
                    base = EmptyFilter.INSTANCE;
                }
                return base;
            }
        }
    }
}
