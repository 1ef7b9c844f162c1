/*
 * Evaluates one binary operation of an expression tree: the node holds an opcode and two child
 * invokers, and invoke runs the left child and then the right child against the same EvalContext2
 * before combining their values. The opcode selects one of several operation groups: arithmetic on
 * long or double operands, list membership, equality and ordering through NodeUtil and
 * CompareUtils, map field lookup, regular-expression tests, and string concatenation or index
 * search. Some operations run inline in the switch, and the rest run in private helpers that
 * follow the same order of steps. A child result that reports isEnabled, or an operand of an
 * unsupported type, gives EmptyFilter.INSTANCE, and a needed operand that is absent gives
 * DefaultPolicies.TERTIARY_SETTINGS. Other results are values built with Lists, policy constants,
 * NullResult or a PolicyHolder. The fields are final and no method writes them, so the only
 * ordering rule is left before right within one call.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * All three fields are final and set only by the constructor. invoke copies them into locals and
 * never writes them, so every call starts from the same node state.
 */
public final class ExpressionOperator implements ObjectInvoker {
   /**
    * Selects the operation in invoke's switch: 0 power, 1 add, 2 divide, 3 remainder, 4 multiply,
    * 5 subtract, 6, 7 and 8 list membership, 9 equal, 10 not equal, 11 to 14 ordering tests, 15
    * map field lookup, 16 and 17 pattern tests, 18 concatenation and 19 index search. Any other
    * value, including a negative byte, runs the default branch, which matches a string against a
    * pattern that PatternStrings.prepare rewrites first.
    */
   public final byte opcode;
   /**
    * Left operand. It is invoked first in every operation, and its result must be a
    * DefaultPolicies, because each branch casts it before entering any try and a wrong class
    * throws ClassCastException to the caller.
    */
   public final ObjectInvoker left;
   /**
    * Right operand. It is invoked only after the left result has been checked, so when the left
    * result reports isEnabled the right child never runs in that call.
    */
   public final ObjectInvoker right;

   @Override
   public final Object invoke(Object context) {
      byte opcode = this.opcode;
      // pattern and secondOperand start as null on every call. The numeric branches set
      // secondOperand only for a numeric right value. The default branch stores the compiled
      // pattern in it, so a null afterwards means the pattern did not compile.
      RegexPattern pattern = null;
      Object secondOperand = null;
      // kind starts at 0 and is assigned only when the value being typed is non-null, so a null
      // value keeps kind 0 and is later treated as type -1, an absent operand.
      int kind = 0;
      ObjectInvoker right = this.right;
      ObjectInvoker left = this.left;
      switch (opcode) {
         // Power. The left number is raised to the right number, and the result is always a double
         // made by Lists.ofDouble, even for two long operands. Several special cases answer
         // differently from Math.pow. Example: 2 and 10 give the double 1024.0, not a long.
         case 0: {
            EvalContext2 eval = (EvalContext2) context;
            // getClass is called only for its side effect: it throws NullPointerException on a
            // null context before the left child runs.
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            // A left result that reports isEnabled ends the operation with EmptyFilter at once,
            // and the right child is not evaluated.
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  // From here on, an exception thrown while reading, converting or computing
                  // becomes EmptyFilter, including the EvalException raised for an unexpected
                  // operand class. The early returns for unsupported types leave the method
                  // directly and do not pass through result.
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     int leftKind;
                     // A null value is given kind 0, so valueKind is never called on null.
                     if (leftValue != null) {
                        leftKind = leftValue.valueKind();
                     } else {
                        leftKind = 0;
                     }

                     int leftType;
                     // Kind 0 maps straight to type -1 without any table lookup. This holds
                     // whether the 0 came from a null value or from valueKind itself.
                     if (leftKind == 0) {
                        leftType = -1;
                     } else {
                        // A non-zero kind is translated in two steps, first ActionNames.typeIndex
                        // and then the OrdinalMap.indexMap table. An index outside the table
                        // throws ArrayIndexOutOfBoundsException, which the catch turns into
                        // EmptyFilter.
                        leftType = OrdinalMap.indexMap[ActionNames.typeIndex(leftKind)];
                     }

                     Object firstOperand;
                     // Type codes -1 and 1 both leave the operand null, which later yields
                     // TERTIARY_SETTINGS. Code 5 reads the value as a long into a LongValue, and
                     // code 6 reads it as a double into a DoubleValue. Any other code returns
                     // EmptyFilter immediately, before the right value is examined.
                     if (leftType != -1 && leftType != 1) {
                        if (leftType != 5) {
                           if (leftType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           firstOperand = new DoubleValue(leftValue.doubleValue());
                        } else {
                           firstOperand = new LongValue(leftValue.longValue());
                        }
                     } else {
                        firstOperand = null;
                     }

                     // The right side reuses the kind local. Because kind starts at 0, a null
                     // right value maps to type -1, the same as a null left value.
                     if (rightValue != null) {
                        kind = rightValue.valueKind();
                     }

                     int rightType;
                     if (kind == 0) {
                        rightType = -1;
                     } else {
                        rightType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     // The right value follows the same type rules as the left, except that type
                     // -1 or 1 simply leaves secondOperand null.
                     if (rightType != -1 && rightType != 1) {
                        if (rightType != 5) {
                           if (rightType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           secondOperand = new DoubleValue(rightValue.doubleValue());
                        } else {
                           secondOperand = new LongValue(rightValue.longValue());
                        }
                     }

                     // Both operands must be numeric for any computation. If either came from type
                     // -1 or 1, the else branch yields TERTIARY_SETTINGS. Example: a left value of
                     // 3 with an absent right value gives TERTIARY_SETTINGS, not EmptyFilter.
                     if (firstOperand != null && secondOperand != null) {
                        double base;
                        double exponent;
                        // The four long and double combinations are handled separately, but once
                        // both numbers are widened to double they apply the same rules. Each
                        // branch either returns early or falls through to the shared 1.0 result.
                        if (firstOperand instanceof LongValue) {
                           if (secondOperand instanceof LongValue) {
                              long leftLong = ((LongValue) firstOperand).value;
                              long rightLong = ((LongValue) secondOperand).value;
                              // Long operands are converted to double, so a value above 2 to the
                              // 53rd can lose precision before Math.pow sees it. For example,
                              // 9007199254740993 becomes 9007199254740992.0.
                              base = leftLong;
                              exponent = rightLong;
                              // A zero exponent or a base of 1 skips every other test and falls
                              // through to the shared 1.0 below. So 0 and 0 give 1.0, and 1 and -5
                              // give 1.0.
                              if (exponent != 0.0 && base != 1.0) {
                                 if (base == -1.0 && Double.isInfinite(exponent)) {
                                    PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                    return Lists.ofDouble(1.0);
                                 }

                                 if (!Double.isNaN(exponent) && !Double.isNaN(base)) {
                                    if (base < 0.0 && !Double.isInfinite(base) && !Double.isNaN(base)
                                          && !DoubleChecks.isWholeNumber(exponent)) {
                                       return EmptyFilter.INSTANCE;
                                    }

                                    // A zero base with a negative exponent is refused with
                                    // EmptyFilter, where Math.pow would give infinity. So 0 and -1
                                    // give EmptyFilter, while 0 and 3 give 0.0.
                                    if (base != 0.0 && base != -0.0 || !(exponent < 0.0)) {
                                       PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                       // The remaining cases go to Math.pow and are wrapped as a
                                       // double. Example: 3 and -2 give 0.1111111111111111.
                                       return Lists.ofDouble(Math.pow(base, exponent));
                                    }

                                    return EmptyFilter.INSTANCE;
                                 }

                                 PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                 return Lists.ofDouble(Double.NaN);
                              }
                           } else {
                              // A right operand that is neither a LongValue nor a DoubleValue
                              // throws EvalException, which the enclosing catch turns into
                              // EmptyFilter.
                              if (!(secondOperand instanceof DoubleValue)) {
                                 throw new EvalException((byte) 6);
                              }

                              // Long base with a double exponent. Example: 2 and 0.5 give
                              // 1.4142135623730951 from Math.pow.
                              base = ((LongValue) firstOperand).value;
                              exponent = ((DoubleValue) secondOperand).value;
                              if (exponent != 0.0 && base != 1.0) {
                                 // Math.pow(-1.0, ±Infinity) is NaN, so this branch is what makes
                                 // -1 raised to either infinity give 1.0.
                                 if (base == -1.0 && Double.isInfinite(exponent)) {
                                    PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                    return Lists.ofDouble(1.0);
                                 }

                                 // Once past the zero-exponent and base-one test, a NaN base or
                                 // exponent yields a NaN double rather than EmptyFilter. Example:
                                 // 2 and NaN give NaN.
                                 if (!Double.isNaN(exponent) && !Double.isNaN(base)) {
                                    // A negative finite base with an exponent that
                                    // DoubleChecks.isWholeNumber does not accept returns
                                    // EmptyFilter instead of Math.pow's NaN. So when 0.5 is
                                    // reported as not whole, -8 and 0.5 give EmptyFilter.
                                    if (base < 0.0 && !Double.isInfinite(base) && !Double.isNaN(base)
                                          && !DoubleChecks.isWholeNumber(exponent)) {
                                       return EmptyFilter.INSTANCE;
                                    }

                                    // The zero rule matches either sign of zero, because -0.0 ==
                                    // 0.0 in Java. So 0 and -0.5 give EmptyFilter, while 0 and 0.5
                                    // reach Math.pow and give 0.0.
                                    if (base != 0.0 && base != -0.0 || !(exponent < 0.0)) {
                                       PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                       return Lists.ofDouble(Math.pow(base, exponent));
                                    }

                                    return EmptyFilter.INSTANCE;
                                 }

                                 PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                 return Lists.ofDouble(Double.NaN);
                              }
                           }
                        } else {
                           // A left operand that is neither a LongValue nor a DoubleValue throws
                           // EvalException, which the catch turns into EmptyFilter.
                           if (!(firstOperand instanceof DoubleValue)) {
                              throw new EvalException((byte) 6);
                           }

                           if (secondOperand instanceof DoubleValue) {
                              // Double base and double exponent. Example: 2.5 and 2.0 give 6.25.
                              base = ((DoubleValue) firstOperand).value;
                              exponent = ((DoubleValue) secondOperand).value;
                              // This test runs before the NaN test, so 1.0 and NaN give 1.0 here,
                              // while Math.pow(1.0, NaN) would give NaN. NaN and 0.0 also give
                              // 1.0.
                              if (exponent != 0.0 && base != 1.0) {
                                 // A base of -1.0 with an infinite exponent is answered with 1.0
                                 // before the negative-base rule below is reached.
                                 if (base == -1.0 && Double.isInfinite(exponent)) {
                                    PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                    return Lists.ofDouble(1.0);
                                 }

                                 // A NaN in either place, such as a NaN base with exponent 3.0,
                                 // returns a NaN double. A NaN base with exponent 0.0 was already
                                 // answered with 1.0 above.
                                 if (!Double.isNaN(exponent) && !Double.isNaN(base)) {
                                    // The isInfinite test lets a negative infinite base through to
                                    // Math.pow. Example: -Infinity and 0.5 give Infinity.
                                    if (base < 0.0 && !Double.isInfinite(base) && !Double.isNaN(base)
                                          && !DoubleChecks.isWholeNumber(exponent)) {
                                       return EmptyFilter.INSTANCE;
                                    }

                                    // An infinite exponent reaches Math.pow unless the base is -1
                                    // or a zero base meets a negative exponent. Example: 0.5 and
                                    // Infinity give 0.0.
                                    if (base != 0.0 && base != -0.0 || !(exponent < 0.0)) {
                                       PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                       return Lists.ofDouble(Math.pow(base, exponent));
                                    }

                                    return EmptyFilter.INSTANCE;
                                 }

                                 PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                 return Lists.ofDouble(Double.NaN);
                              }
                           } else {
                              // An exponent of any other class returns EmptyFilter directly
                              // instead of throwing. The outcome is the same EmptyFilter the
                              // throwing branches reach through the catch.
                              if (!(secondOperand instanceof LongValue)) {
                                 return EmptyFilter.INSTANCE;
                              }

                              // Double base with a long exponent. Example: 0.5 and -2 give 4.0.
                              base = ((DoubleValue) firstOperand).value;
                              exponent = ((LongValue) secondOperand).value;
                              if (exponent != 0.0 && base != 1.0) {
                                 if (base == -1.0 && Double.isInfinite(exponent)) {
                                    PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                    return Lists.ofDouble(1.0);
                                 }

                                 if (!Double.isNaN(exponent) && !Double.isNaN(base)) {
                                    if (base < 0.0 && !Double.isInfinite(base) && !Double.isNaN(base)
                                          && !DoubleChecks.isWholeNumber(exponent)) {
                                       return EmptyFilter.INSTANCE;
                                    }

                                    // 0.0 and 2 give 0.0, while -0.0 and -1 give EmptyFilter,
                                    // because the zero test matches either sign.
                                    if (base != 0.0 && base != -0.0 || !(exponent < 0.0)) {
                                       PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                       return Lists.ofDouble(Math.pow(base, exponent));
                                    }

                                    return EmptyFilter.INSTANCE;
                                 }

                                 PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                                 return Lists.ofDouble(Double.NaN);
                              }
                           }
                        }

                        // a zero exponent or a base of one gives one
                        PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                        result = Lists.ofDouble(1.0);
                     } else {
                        // An absent operand on either side, meaning type -1 or 1, yields
                        // TERTIARY_SETTINGS. A left operand of an unsupported type would already
                        // have returned EmptyFilter before the right value was read.
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     // Any exception in the try, including one from getSettings, valueKind or the
                     // table lookup, ends the power operation as EmptyFilter.
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Addition uses the same operand extraction as power. Long plus long stays a long through
         // LongArithmetic.add, and a double on either side makes the sum a double.
         case 1: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     int leftKind;
                     if (leftValue != null) {
                        leftKind = leftValue.valueKind();
                     } else {
                        leftKind = 0;
                     }

                     int leftType;
                     if (leftKind == 0) {
                        leftType = -1;
                     } else {
                        leftType = OrdinalMap.indexMap[ActionNames.typeIndex(leftKind)];
                     }

                     Object firstOperand;
                     if (leftType != -1 && leftType != 1) {
                        if (leftType != 5) {
                           if (leftType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           firstOperand = new DoubleValue(leftValue.doubleValue());
                        } else {
                           firstOperand = new LongValue(leftValue.longValue());
                        }
                     } else {
                        firstOperand = null;
                     }

                     if (rightValue != null) {
                        kind = rightValue.valueKind();
                     }

                     int rightType;
                     if (kind == 0) {
                        rightType = -1;
                     } else {
                        rightType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     if (rightType != -1 && rightType != 1) {
                        if (rightType != 5) {
                           if (rightType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           secondOperand = new DoubleValue(rightValue.doubleValue());
                        } else {
                           secondOperand = new LongValue(rightValue.longValue());
                        }
                     }

                     if (firstOperand != null && secondOperand != null) {
                        if (firstOperand instanceof LongValue) {
                           if (secondOperand instanceof LongValue) {
                              long leftLong = ((LongValue) firstOperand).value;
                              long rightLong = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Two longs: 2 and 3 give the long 5. Any exception thrown by
                              // LongArithmetic.add is caught below and becomes EmptyFilter.
                              result = Lists.ofLong(LongArithmetic.add(leftLong, rightLong));
                           } else {
                              if (!(secondOperand instanceof DoubleValue)) {
                                 throw new EvalException((byte) 6);
                              }

                              // Mixed operands widen the long to double. Example: 2 and 0.5 give
                              // 2.5.
                              double leftDouble = ((LongValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              result = Lists.ofDouble(leftDouble + rightDouble);
                           }
                        } else {
                           if (!(firstOperand instanceof DoubleValue)) {
                              throw new EvalException((byte) 6);
                           }

                           if (secondOperand instanceof DoubleValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Double addition follows plain Java rules. So 0.1 and 0.2 give
                              // 0.30000000000000004, and Infinity and -Infinity give NaN.
                              result = Lists.ofDouble(leftDouble + rightDouble);
                           } else if (secondOperand instanceof LongValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              result = Lists.ofDouble(leftDouble + rightDouble);
                           } else {
                              // Here an unexpected right operand class gives EmptyFilter without
                              // throwing. With a long left operand the same situation throws
                              // EvalException instead, and both end as EmptyFilter.
                              result = EmptyFilter.INSTANCE;
                           }
                        }
                     } else {
                        // Either operand absent gives TERTIARY_SETTINGS.
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Division. Long by long uses Java integer division, and a double on either side switches
         // to floating-point division.
         case 2: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     int leftKind;
                     if (leftValue != null) {
                        leftKind = leftValue.valueKind();
                     } else {
                        leftKind = 0;
                     }

                     int leftType;
                     if (leftKind == 0) {
                        leftType = -1;
                     } else {
                        leftType = OrdinalMap.indexMap[ActionNames.typeIndex(leftKind)];
                     }

                     Object firstOperand;
                     if (leftType != -1 && leftType != 1) {
                        if (leftType != 5) {
                           if (leftType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           firstOperand = new DoubleValue(leftValue.doubleValue());
                        } else {
                           firstOperand = new LongValue(leftValue.longValue());
                        }
                     } else {
                        firstOperand = null;
                     }

                     if (rightValue != null) {
                        kind = rightValue.valueKind();
                     }

                     int rightType;
                     if (kind == 0) {
                        rightType = -1;
                     } else {
                        rightType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     if (rightType != -1 && rightType != 1) {
                        if (rightType != 5) {
                           if (rightType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           secondOperand = new DoubleValue(rightValue.doubleValue());
                        } else {
                           secondOperand = new LongValue(rightValue.longValue());
                        }
                     }

                     if (firstOperand != null && secondOperand != null) {
                        if (firstOperand instanceof LongValue) {
                           if (secondOperand instanceof LongValue) {
                              long leftLong = ((LongValue) firstOperand).value;
                              long rightLong = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Integer division truncates toward zero: 7 and 2 give 3, and -7 and
                              // 2 give -3. A zero divisor throws ArithmeticException, which the
                              // catch turns into EmptyFilter. Long.MIN_VALUE divided by -1 gives
                              // Long.MIN_VALUE under Java rules.
                              result = Lists.ofLong(leftLong / rightLong);
                           } else {
                              if (!(secondOperand instanceof DoubleValue)) {
                                 throw new EvalException((byte) 6);
                              }

                              double leftDouble = ((LongValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Floating-point division never throws. So 7 and 2.0 give 3.5, 1 and
                              // 0.0 give Infinity, and 0 and 0.0 give NaN.
                              result = Lists.ofDouble(leftDouble / rightDouble);
                           }
                        } else {
                           if (!(firstOperand instanceof DoubleValue)) {
                              throw new EvalException((byte) 6);
                           }

                           if (secondOperand instanceof DoubleValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // The sign of zero matters here: 1.0 and -0.0 give -Infinity.
                              result = Lists.ofDouble(leftDouble / rightDouble);
                           } else if (secondOperand instanceof LongValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              result = Lists.ofDouble(leftDouble / rightDouble);
                           } else {
                              result = EmptyFilter.INSTANCE;
                           }
                        }
                     } else {
                        // Either operand absent gives TERTIARY_SETTINGS.
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     // This catch is also where a zero long divisor ends, as EmptyFilter.
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Remainder with Java % semantics, where the result takes the sign of the dividend. Long
         // with long stays a long, and a double on either side gives a double.
         case 3: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     int leftKind;
                     if (leftValue != null) {
                        leftKind = leftValue.valueKind();
                     } else {
                        leftKind = 0;
                     }

                     int leftType;
                     if (leftKind == 0) {
                        leftType = -1;
                     } else {
                        leftType = OrdinalMap.indexMap[ActionNames.typeIndex(leftKind)];
                     }

                     Object firstOperand;
                     if (leftType != -1 && leftType != 1) {
                        if (leftType != 5) {
                           if (leftType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           firstOperand = new DoubleValue(leftValue.doubleValue());
                        } else {
                           firstOperand = new LongValue(leftValue.longValue());
                        }
                     } else {
                        firstOperand = null;
                     }

                     if (rightValue != null) {
                        kind = rightValue.valueKind();
                     }

                     int rightType;
                     if (kind == 0) {
                        rightType = -1;
                     } else {
                        rightType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     if (rightType != -1 && rightType != 1) {
                        if (rightType != 5) {
                           if (rightType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           secondOperand = new DoubleValue(rightValue.doubleValue());
                        } else {
                           secondOperand = new LongValue(rightValue.longValue());
                        }
                     }

                     if (firstOperand != null && secondOperand != null) {
                        if (firstOperand instanceof LongValue) {
                           if (secondOperand instanceof LongValue) {
                              long leftLong = ((LongValue) firstOperand).value;
                              long rightLong = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // -7 and 3 give -1, and 7 and -3 give 1. A zero divisor throws
                              // ArithmeticException, which the catch turns into EmptyFilter.
                              result = Lists.ofLong(leftLong % rightLong);
                           } else {
                              if (!(secondOperand instanceof DoubleValue)) {
                                 throw new EvalException((byte) 6);
                              }

                              double leftDouble = ((LongValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Double remainder never throws. So 7 and 2.5 give 2.0, and any
                              // value with divisor 0.0 gives NaN.
                              result = Lists.ofDouble(leftDouble % rightDouble);
                           }
                        } else {
                           if (!(firstOperand instanceof DoubleValue)) {
                              throw new EvalException((byte) 6);
                           }

                           if (secondOperand instanceof DoubleValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Example: 5.5 and 2.0 give 1.5.
                              result = Lists.ofDouble(leftDouble % rightDouble);
                           } else if (secondOperand instanceof LongValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              result = Lists.ofDouble(leftDouble % rightDouble);
                           } else {
                              result = EmptyFilter.INSTANCE;
                           }
                        }
                     } else {
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Multiplication. Long times long goes through LongArithmetic.multiply and stays a long,
         // and a double on either side gives a double product.
         case 4: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     int leftKind;
                     if (leftValue != null) {
                        leftKind = leftValue.valueKind();
                     } else {
                        leftKind = 0;
                     }

                     int leftType;
                     if (leftKind == 0) {
                        leftType = -1;
                     } else {
                        leftType = OrdinalMap.indexMap[ActionNames.typeIndex(leftKind)];
                     }

                     Object firstOperand;
                     if (leftType != -1 && leftType != 1) {
                        if (leftType != 5) {
                           if (leftType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           firstOperand = new DoubleValue(leftValue.doubleValue());
                        } else {
                           firstOperand = new LongValue(leftValue.longValue());
                        }
                     } else {
                        firstOperand = null;
                     }

                     if (rightValue != null) {
                        kind = rightValue.valueKind();
                     }

                     int rightType;
                     if (kind == 0) {
                        rightType = -1;
                     } else {
                        rightType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     if (rightType != -1 && rightType != 1) {
                        if (rightType != 5) {
                           if (rightType != 6) {
                              return EmptyFilter.INSTANCE;
                           }

                           secondOperand = new DoubleValue(rightValue.doubleValue());
                        } else {
                           secondOperand = new LongValue(rightValue.longValue());
                        }
                     }

                     if (firstOperand != null && secondOperand != null) {
                        if (firstOperand instanceof LongValue) {
                           if (secondOperand instanceof LongValue) {
                              long leftLong = ((LongValue) firstOperand).value;
                              long rightLong = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Example: 3 and 4 give the long 12. Any exception from
                              // LongArithmetic.multiply is caught below and becomes EmptyFilter.
                              result = Lists.ofLong(LongArithmetic.multiply(leftLong, rightLong));
                           } else {
                              if (!(secondOperand instanceof DoubleValue)) {
                                 throw new EvalException((byte) 6);
                              }

                              double leftDouble = ((LongValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Mixed operands widen the long. Example: 3 and 0.5 give 1.5.
                              result = Lists.ofDouble(leftDouble * rightDouble);
                           }
                        } else {
                           if (!(firstOperand instanceof DoubleValue)) {
                              throw new EvalException((byte) 6);
                           }

                           if (secondOperand instanceof DoubleValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((DoubleValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              // Double multiplication follows plain Java rules, so Infinity times
                              // 0.0 gives NaN.
                              result = Lists.ofDouble(leftDouble * rightDouble);
                           } else if (secondOperand instanceof LongValue) {
                              double leftDouble = ((DoubleValue) firstOperand).value;
                              double rightDouble = ((LongValue) secondOperand).value;
                              PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                              result = Lists.ofDouble(leftDouble * rightDouble);
                           } else {
                              result = EmptyFilter.INSTANCE;
                           }
                        }
                     } else {
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Subtraction runs in a helper with the same operand rules as the inline arithmetic
         // cases.
         case 5:
            return this.subtract(context);
         // Membership with the list on the left: the right value is looked up in the left list
         // through ArrayFunctions.contains.
         case 6: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     // Here the kind local holds the left value's kind, because only the left side
                     // is typed. The right value is not type-checked at all.
                     if (leftValue != null) {
                        kind = leftValue.valueKind();
                     }

                     int leftType;
                     if (kind == 0) {
                        leftType = -1;
                     } else {
                        leftType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     // A left type of -1 or 1 gives TERTIARY_SETTINGS. Type 2 is the only type
                     // read as a list, and any other left type gives EmptyFilter.
                     if (leftType != -1 && leftType != 1) {
                        if (leftType != 2) {
                           result = EmptyFilter.INSTANCE;
                        } else {
                           List list = leftValue.getListValue().getItems();
                           // getClass throws NullPointerException if getItems returned null, and
                           // the catch turns that into EmptyFilter.
                           list.getClass();
                           // A null right value is answered with SECONDARY_SETTINGS without any
                           // lookup. Otherwise the list, cast to Extras, is passed to
                           // ArrayFunctions.contains together with the right value.
                           result = rightValue == null
                                 ? DefaultPolicies.SECONDARY_SETTINGS
                                 : ArrayFunctions.contains(rightValue, (Extras) list);
                        }
                     } else {
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // This mirrors case 6 with the roles swapped: the right value must be the list, and the
         // left value is the one looked up.
         case 7: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftValue = leftResult.getSettings();
                     FirestoreValue rightValue = rightResult.getSettings();
                     // Only the right side is typed, so the kind local holds the right value's
                     // kind, and a left value of any type is accepted.
                     if (rightValue != null) {
                        kind = rightValue.valueKind();
                     }

                     int rightType;
                     if (kind == 0) {
                        rightType = -1;
                     } else {
                        rightType = OrdinalMap.indexMap[ActionNames.typeIndex(kind)];
                     }

                     if (rightType != -1 && rightType != 1) {
                        if (rightType != 2) {
                           result = EmptyFilter.INSTANCE;
                        } else {
                           List list = rightValue.getListValue().getItems();
                           list.getClass();
                           // A null left value gives SECONDARY_SETTINGS without any lookup.
                           result = leftValue == null
                                 ? DefaultPolicies.SECONDARY_SETTINGS
                                 : ArrayFunctions.contains(leftValue, (Extras) list);
                        }
                     } else {
                        result = DefaultPolicies.TERTIARY_SETTINGS;
                     }
                  } catch (Exception e) {
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Case 8 also checks the left value against a right-hand list, but its helper compares
         // the items itself using NodeUtil.valuesEqual.
         case 8:
            return this.contains(context);
         // Equality. Both settings values go to NodeUtil.valuesEqual with no type gating, so nulls
         // and values of different kinds are passed as they are. The boolean is then wrapped by
         // Lists.ofBoolean.
         case 9: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  try {
                     FirestoreValue leftSettings = leftResult.getSettings();
                     FirestoreValue rightSettings = rightResult.getSettings();
                     PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                     ComparatorGuard comparator = CompareUtils.COMPARATOR;
                     result = Lists.ofBoolean(NodeUtil.valuesEqual(leftSettings, rightSettings));
                  } catch (Exception e) {
                     // Any exception from valuesEqual or Lists.ofBoolean becomes EmptyFilter.
                     result = EmptyFilter.INSTANCE;
                  }
               }
            }

            return result;
         }
         // Opcodes 10 to 19 each delegate to one private helper. The helpers perform the
         // left-then-right evaluation and the isEnabled checks themselves.
         case 10:
            return this.notEquals(context);
         case 11:
            return this.lessThan(context);
         case 12:
            return this.notGreaterThan(context);
         case 13:
            return this.greaterThan(context);
         case 14:
            return this.notLessThan(context);
         case 15:
            return this.getField(context);
         case 16:
            return this.findPattern(context);
         case 17:
            return this.matchesPattern(context);
         case 18:
            return this.concatenate(context);
         case 19:
            return this.indexOfString(context);
         // Any opcode not listed above, including a negative byte, lands here: a pattern test in
         // which PatternStrings.prepare rewrites the pattern text before it is compiled.
         default: {
            EvalContext2 eval = (EvalContext2) context;
            eval.getClass();
            DefaultPolicies leftResult = (DefaultPolicies) left.invoke(eval);
            DefaultPolicies result;
            if (leftResult.isEnabled()) {
               result = EmptyFilter.INSTANCE;
            } else {
               DefaultPolicies rightResult = (DefaultPolicies) right.invoke(eval);
               if (rightResult.isEnabled()) {
                  result = EmptyFilter.INSTANCE;
               } else {
                  // This branch has no enclosing try. An exception from getSettings, valueKind,
                  // the table lookup, stringValue or matches reaches the caller; only preparing
                  // and compiling the pattern are guarded.
                  FirestoreValue leftValue = leftResult.getSettings();
                  int leftKind;
                  if (leftValue != null) {
                     leftKind = leftValue.valueKind();
                  } else {
                     leftKind = 0;
                  }

                  int leftType;
                  if (leftKind == 0) {
                     leftType = -1;
                  } else {
                     // The string operations map kinds through LookupTable.indexMap rather than
                     // OrdinalMap.indexMap, but types -1 and 1 still count as absent.
                     leftType = LookupTable.indexMap[ActionNames.typeIndex(leftKind)];
                  }

                  FirestoreValue leftText;
                  if (leftType != -1 && leftType != 1) {
                     // This test is on the raw kind from valueKind, not on the mapped type. A
                     // present left value must have kind 6, or the branch returns EmptyFilter.
                     if (leftKind != 6) {
                        return EmptyFilter.INSTANCE;
                     }

                     // The operand is read again from getSettings instead of reusing leftValue.
                     leftText = leftResult.getSettings();
                  } else {
                     leftText = null;
                  }

                  FirestoreValue rightValue = rightResult.getSettings();
                  if (rightValue != null) {
                     kind = rightValue.valueKind();
                  }

                  int rightType;
                  if (kind == 0) {
                     rightType = -1;
                  } else {
                     rightType = LookupTable.indexMap[ActionNames.typeIndex(kind)];
                  }

                  FirestoreValue rightText;
                  // The right side follows the same rule: absent gives null, kind 6 is kept, and
                  // any other kind returns EmptyFilter.
                  if (rightType != -1 && rightType != 1) {
                     if (kind != 6) {
                        return EmptyFilter.INSTANCE;
                     }

                     rightText = rightResult.getSettings();
                  } else {
                     rightText = null;
                  }

                  // Both strings are needed. If either side was absent, the result is
                  // TERTIARY_SETTINGS.
                  if (leftText != null && rightText != null) {
                     String input = leftText.stringValue();
                     String regex = rightText.stringValue();
                     // These getClass calls throw NullPointerException when stringValue returned
                     // null, and nothing in this branch catches it.
                     input.getClass();
                     regex.getClass();

                     try {
                        // secondOperand is set only after compile returns. It therefore stays null
                        // when prepare or compile throws, and that null selects EmptyFilter below.
                        pattern = RegexPattern.compile(PatternStrings.prepare(regex));
                        secondOperand = pattern;
                     } catch (Exception e) {
                        // an invalid pattern leaves no result
                     }

                     if (secondOperand == null) {
                        result = EmptyFilter.INSTANCE;
                     } else {
                        PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                        result = Lists.ofBoolean(pattern.matches(input));
                     }
                  } else {
                     result = DefaultPolicies.TERTIARY_SETTINGS;
                  }
               }
            }

            return result;
         }
      }
   }

   /**
    * Subtraction helper for opcode 5, following the inline arithmetic cases. Types come from
    * OrdinalMap: 5 is read as a long, 6 as a double, -1 and 1 count as absent, and every other
    * type gives EmptyFilter. All reading and arithmetic sit inside one try.
    */
   private final Object subtract(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         // rightKind starts at 0, so a null right value maps to type -1 and becomes an absent
         // operand.
         int rightKind = 0;
         int leftKind;
         if (leftSettings != null) {
            leftKind = leftSettings.valueKind();
         } else {
            leftKind = 0;
         }

         int leftType;
         if (leftKind == 0) {
            leftType = -1;
         } else {
            leftType = OrdinalMap.indexMap[ActionNames.typeIndex(leftKind)];
         }

         Object rightNumber = null;
         Object leftNumber;
         // An unsupported left type returns EmptyFilter here, before the right value is read.
         if (leftType != -1 && leftType != 1) {
            if (leftType != 5) {
               if (leftType != 6) {
                  return EmptyFilter.INSTANCE;
               }

               leftNumber = new DoubleValue(leftSettings.doubleValue());
            } else {
               leftNumber = new LongValue(leftSettings.longValue());
            }
         } else {
            leftNumber = null;
         }

         if (rightSettings != null) {
            rightKind = rightSettings.valueKind();
         }

         int rightType;
         if (rightKind == 0) {
            rightType = -1;
         } else {
            rightType = OrdinalMap.indexMap[ActionNames.typeIndex(rightKind)];
         }

         if (rightType != -1 && rightType != 1) {
            if (rightType != 5) {
               if (rightType != 6) {
                  return EmptyFilter.INSTANCE;
               }

               rightNumber = new DoubleValue(rightSettings.doubleValue());
            } else {
               rightNumber = new LongValue(rightSettings.longValue());
            }
         }

         // If either operand is absent, the method ends at TERTIARY_SETTINGS below.
         if (leftNumber != null && rightNumber != null) {
            if (leftNumber instanceof LongValue) {
               if (rightNumber instanceof LongValue) {
                  long leftLong = ((LongValue) leftNumber).value;
                  long rightLong = ((LongValue) rightNumber).value;
                  PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
                  // Two longs: 10 and 4 give the long 6. Any exception from
                  // LongArithmetic.subtract is caught below and becomes EmptyFilter.
                  return Lists.ofLong(LongArithmetic.subtract(leftLong, rightLong));
               }

               if (!(rightNumber instanceof DoubleValue)) {
                  throw new EvalException((byte) 6);
               }

               // Mixed operands widen the long. Example: 10 and 0.5 give 9.5.
               double leftDouble = ((LongValue) leftNumber).value;
               double rightDouble = ((DoubleValue) rightNumber).value;
               PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
               return Lists.ofDouble(leftDouble - rightDouble);
            }

            if (!(leftNumber instanceof DoubleValue)) {
               throw new EvalException((byte) 6);
            }

            if (rightNumber instanceof DoubleValue) {
               double leftDouble = ((DoubleValue) leftNumber).value;
               double rightDouble = ((DoubleValue) rightNumber).value;
               PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
               // Double subtraction follows plain Java rules. Example: 0.3 and 0.1 give
               // 0.19999999999999998.
               return Lists.ofDouble(leftDouble - rightDouble);
            }

            if (rightNumber instanceof LongValue) {
               double leftDouble = ((DoubleValue) leftNumber).value;
               double rightDouble = ((LongValue) rightNumber).value;
               PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
               return Lists.ofDouble(leftDouble - rightDouble);
            }

            // Any other right operand class falls back to EmptyFilter.
            return EmptyFilter.INSTANCE;
         }

         return DefaultPolicies.TERTIARY_SETTINGS;
      } catch (Exception e) {
         // Any exception in the try, including EvalException, ends as EmptyFilter.
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Membership helper for opcode 8. It scans the right-hand list for an item that
    * NodeUtil.valuesEqual reports equal to the left value, and stops at the first match.
    */
   private final Object contains(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         int rightKind;
         // A null right value gets kind 0, counts as absent and gives TERTIARY_SETTINGS.
         if (rightSettings != null) {
            rightKind = rightSettings.valueKind();
         } else {
            rightKind = 0;
         }

         int rightType;
         if (rightKind == 0) {
            rightType = -1;
         } else {
            rightType = OrdinalMap.indexMap[ActionNames.typeIndex(rightKind)];
         }

         if (rightType != -1 && rightType != 1) {
            // Only type 2 is read as a list. Any other present type returns EmptyFilter.
            if (rightType != 2) {
               return EmptyFilter.INSTANCE;
            }

            List list = rightSettings.getListValue().getItems();
            // getClass throws NullPointerException on a null item list, and the catch turns that
            // into EmptyFilter.
            list.getClass();
            // A null left value is answered with SECONDARY_SETTINGS before any item is compared,
            // even when the list is empty.
            if (leftSettings == null) {
               return DefaultPolicies.SECONDARY_SETTINGS;
            }

            EventCode eventCode = ArrayFunctions.EVENT_CODE;
            // Items are compared in list order, and the loop returns at the first equal one, so
            // later items and duplicates are never compared. An element that is not a
            // FirestoreValue throws ClassCastException, which the catch turns into EmptyFilter.
            for (FirestoreValue item : (List<FirestoreValue>) list) {
               ComparatorGuard comparator = CompareUtils.COMPARATOR;
               boolean equal = NodeUtil.valuesEqual(leftSettings, item);
               if (equal) {
                  // A match returns SECONDARY_SETTINGS, the same constant given for a null left
                  // value.
                  return DefaultPolicies.SECONDARY_SETTINGS;
               }

               if (equal) {
                  throw new EvalException((byte) 6);
               }
            }

            // When no item is equal, including when the list is empty, the result is
            // PRIMARY_SETTINGS.
            return DefaultPolicies.PRIMARY_SETTINGS;
         }

         return DefaultPolicies.TERTIARY_SETTINGS;
      } catch (Exception e) {
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 10: the negation of NodeUtil.valuesEqual on the two settings values, with no type
    * checks, wrapped by Lists.ofBoolean. An exception from the comparison gives EmptyFilter.
    */
   private final Object notEquals(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
         ComparatorGuard comparator = CompareUtils.COMPARATOR;
         return Lists.ofBoolean(!NodeUtil.valuesEqual(leftSettings, rightSettings));
      } catch (Exception e) {
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 11: true only when CompareUtils.compareValues returns LESS for left against right.
    * Every other outcome gives false, and an exception from the comparison gives EmptyFilter.
    */
   private final Object lessThan(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
         CompareResult comparison = CompareUtils.compareValues(leftSettings, rightSettings);
         // matched starts true and the default arm clears it, so LESS is the only outcome that
         // leaves it true.
         boolean matched = true;
         switch (comparison) {
            case LESS:
               break;
            default:
               matched = false;
               break;
         }

         return Lists.ofBoolean(matched);
      } catch (Exception e) {
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 12: accepts the comparison outcomes with ordinals 1 and 2, and gives false for any
    * other ordinal. An exception from compareValues gives EmptyFilter.
    */
   private final Object notGreaterThan(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
         // The test goes by ordinal numbers, so reordering the CompareResult constants would
         // change this result. Ordinal 1 is also accepted by notLessThan.
         int ordinal = CompareUtils.compareValues(leftSettings, rightSettings).ordinal();
         return Lists.ofBoolean(ordinal == 1 || ordinal == 2);
      } catch (Exception e) {
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 13: true only when compareValues returns GREATER, and false for every other outcome.
    * An exception from the comparison gives EmptyFilter.
    */
   private final Object greaterThan(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
         CompareResult comparison = CompareUtils.compareValues(leftSettings, rightSettings);
         boolean matched;
         switch (comparison) {
            case GREATER:
               matched = true;
               break;
            default:
               matched = false;
               break;
         }

         return Lists.ofBoolean(matched);
      } catch (Exception e) {
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 14: accepts ordinals 0 and 1, so ordinal 1 is the outcome it shares with
    * notGreaterThan, and ordinal 2 gives false here.
    */
   private final Object notLessThan(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
         int ordinal = CompareUtils.compareValues(leftSettings, rightSettings).ordinal();
         return Lists.ofBoolean(ordinal == 0 || ordinal == 1);
      } catch (Exception e) {
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 15 looks up a key in a map. The left value supplies the map only when isMapValue is
    * true and NodeUtil.isSpecialNode is false. The right value must map to type 1 through
    * OperandMap.indexMap, and its string value is the key.
    */
   private final Object getField(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      try {
         FirestoreValue leftSettings = leftResult.getSettings();
         FirestoreValue rightSettings = rightResult.getSettings();
         FirestoreValue field = null;
         Map map;
         // A null left value, a value whose isMapValue is false, or a special node leaves map
         // null. That is not an error: the lookup simply finds nothing.
         if (leftSettings != null) {
            NodeUtil nodeUtil = NodeUtil.INSTANCE;
            if (leftSettings.isMapValue() && !NodeUtil.isSpecialNode(leftSettings)) {
               map = leftSettings.mapValue().getMap();
            } else {
               map = null;
            }
         } else {
            map = null;
         }

         int rightKind;
         if (rightSettings != null) {
            rightKind = rightSettings.valueKind();
         } else {
            rightKind = 0;
         }

         // This operation uses OperandMap, a table separate from the OrdinalMap and LookupTable
         // used elsewhere. Any right type other than 1 returns EmptyFilter, including a null right
         // value, because kind 0 maps to -1.
         if ((rightKind == 0 ? -1 : OperandMap.indexMap[ActionNames.typeIndex(rightKind)]) == 1) {
            if (map != null) {
               field = (FirestoreValue) map.get(rightSettings.stringValue());
            }

            // A missing key, or no map at all, gives NullResult rather than EmptyFilter.
            if (field == null) {
               return NullResult.INSTANCE;
            }

            // A found entry is returned wrapped in a new PolicyHolder.
            return new PolicyHolder(field);
         }

         return EmptyFilter.INSTANCE;
      } catch (Exception e) {
         // Exceptions from mapValue, getMap, the table lookup, stringValue or map.get become
         // EmptyFilter.
         return EmptyFilter.INSTANCE;
      }
   }

   /**
    * Opcode 16 compiles the right string as a RegexPattern, without PatternStrings.prepare, and
    * returns the boolean from the matcher's match call over the left string. Gating matches the
    * default branch: LookupTable types -1 and 1 count as absent, and a present value must have raw
    * kind 6, otherwise EmptyFilter.
    */
   private final Object findPattern(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      // Only the compile call is inside a try in this method. Exceptions from reading values, from
      // getClass on a null string or from match reach the caller.
      FirestoreValue leftValue = leftResult.getSettings();
      int rightKind = 0;
      int leftKind;
      if (leftValue != null) {
         leftKind = leftValue.valueKind();
      } else {
         leftKind = 0;
      }

      int leftType;
      if (leftKind == 0) {
         leftType = -1;
      } else {
         leftType = LookupTable.indexMap[ActionNames.typeIndex(leftKind)];
      }

      RegexPattern pattern = null;
      FirestoreValue leftPattern;
      if (leftType != -1 && leftType != 1) {
         if (leftKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         leftPattern = leftResult.getSettings();
      } else {
         leftPattern = null;
      }

      FirestoreValue rightValue = rightResult.getSettings();
      if (rightValue != null) {
         rightKind = rightValue.valueKind();
      }

      int rightType;
      if (rightKind == 0) {
         rightType = -1;
      } else {
         rightType = LookupTable.indexMap[ActionNames.typeIndex(rightKind)];
      }

      FirestoreValue rightPattern;
      if (rightType != -1 && rightType != 1) {
         if (rightKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         rightPattern = rightResult.getSettings();
      } else {
         rightPattern = null;
      }

      // Both strings must be present, otherwise the result is TERTIARY_SETTINGS.
      if (leftPattern != null && rightPattern != null) {
         String input = leftPattern.stringValue();
         String regex = rightPattern.stringValue();
         input.getClass();
         regex.getClass();

         try {
            // A pattern that fails to compile leaves pattern null and gives EmptyFilter below.
            pattern = RegexPattern.compile(regex);
         } catch (Exception e) {
            // an invalid pattern leaves no result
         }

         DefaultPolicies result;
         if (pattern == null) {
            result = EmptyFilter.INSTANCE;
         } else {
            // groupCount is read from the compiled pattern's matcher. Example: with 2 groups, the
            // offset array has (2 << 1) + 2 = 6 slots.
            RegexMatcher matcher = pattern.matcher;
            PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
            // start and end offsets for the whole match and every group
            int[] groups = new int[(matcher.groupCount << 1) + 2];
            MatchInput matchInput = new MatchInput((byte) 6);
            matchInput.text = input;
            // The text travels in matchInput and its full length is passed separately, so an empty
            // input passes a length of 0.
            result = Lists.ofBoolean(matcher.match(matchInput, 0, input.length(), 0, groups, 1));
         }

         return result;
      }

      return DefaultPolicies.TERTIARY_SETTINGS;
   }

   /**
    * Opcode 17 uses the same gating and string extraction as findPattern, but the test is
    * RegexPattern.matches on the left string. The pattern is compiled as written, without the
    * PatternStrings.prepare step of the default branch.
    */
   private final Object matchesPattern(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      FirestoreValue leftValue = leftResult.getSettings();
      int rightKind = 0;
      int leftKind;
      if (leftValue != null) {
         leftKind = leftValue.valueKind();
      } else {
         leftKind = 0;
      }

      int leftType;
      if (leftKind == 0) {
         leftType = -1;
      } else {
         leftType = LookupTable.indexMap[ActionNames.typeIndex(leftKind)];
      }

      RegexPattern pattern = null;
      FirestoreValue leftPattern;
      if (leftType != -1 && leftType != 1) {
         if (leftKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         leftPattern = leftResult.getSettings();
      } else {
         leftPattern = null;
      }

      FirestoreValue rightValue = rightResult.getSettings();
      if (rightValue != null) {
         rightKind = rightValue.valueKind();
      }

      int rightType;
      if (rightKind == 0) {
         rightType = -1;
      } else {
         rightType = LookupTable.indexMap[ActionNames.typeIndex(rightKind)];
      }

      FirestoreValue rightPattern;
      if (rightType != -1 && rightType != 1) {
         if (rightKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         rightPattern = rightResult.getSettings();
      } else {
         rightPattern = null;
      }

      if (leftPattern != null && rightPattern != null) {
         String str1 = leftPattern.stringValue();
         String regex = rightPattern.stringValue();
         // getClass throws NullPointerException if either stringValue returned null, and nothing
         // in this method catches it.
         str1.getClass();
         regex.getClass();

         try {
            // A compile failure is swallowed and shows up as a null pattern, which gives
            // EmptyFilter.
            pattern = RegexPattern.compile(regex);
         } catch (Exception e) {
            // an invalid pattern leaves no result
         }

         DefaultPolicies result;
         if (pattern == null) {
            result = EmptyFilter.INSTANCE;
         } else {
            PolicyHolder primary = DefaultPolicies.PRIMARY_SETTINGS;
            result = Lists.ofBoolean(pattern.matches(str1));
         }

         return result;
      }

      // Either string absent gives TERTIARY_SETTINGS.
      return DefaultPolicies.TERTIARY_SETTINGS;
   }

   /**
    * Opcode 18: when both values are present with raw kind 6, their string values go to
    * StringFunctions.CONCATENATE in left, right order. That result, cast to DefaultPolicies, is
    * returned. No exception is caught in this method.
    */
   private final Object concatenate(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      FirestoreValue leftValue = leftResult.getSettings();
      int rightKind = 0;
      int leftKind;
      if (leftValue != null) {
         leftKind = leftValue.valueKind();
      } else {
         leftKind = 0;
      }

      int leftType;
      if (leftKind == 0) {
         leftType = -1;
      } else {
         leftType = LookupTable.indexMap[ActionNames.typeIndex(leftKind)];
      }

      // rightPattern starts null and is set only for a present right value of kind 6, so an absent
      // right side falls through to TERTIARY_SETTINGS.
      FirestoreValue rightPattern = null;
      FirestoreValue leftPattern;
      if (leftType != -1 && leftType != 1) {
         if (leftKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         leftPattern = leftResult.getSettings();
      } else {
         leftPattern = null;
      }

      FirestoreValue rightValue = rightResult.getSettings();
      if (rightValue != null) {
         rightKind = rightValue.valueKind();
      }

      int rightType;
      if (rightKind == 0) {
         rightType = -1;
      } else {
         rightType = LookupTable.indexMap[ActionNames.typeIndex(rightKind)];
      }

      // A present right value of any kind other than 6 returns EmptyFilter.
      if (rightType != -1 && rightType != 1) {
         if (rightKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         rightPattern = rightResult.getSettings();
      }

      if (leftPattern != null && rightPattern != null) {
         // If CONCATENATE returns something that is not a DefaultPolicies, the cast throws
         // ClassCastException to the caller.
         return (DefaultPolicies) StringFunctions.CONCATENATE.invoke(leftPattern.stringValue(), rightPattern.stringValue());
      }

      // Either string absent gives TERTIARY_SETTINGS.
      return DefaultPolicies.TERTIARY_SETTINGS;
   }

   /**
    * Opcode 19 gates the operands the same way as concatenate, then passes the left string and
    * then the right string to StringFunctions.INDEX_OF and returns its result cast to
    * DefaultPolicies.
    */
   private final Object indexOfString(Object context) {
      EvalContext2 eval = (EvalContext2) context;
      eval.getClass();
      DefaultPolicies leftResult = (DefaultPolicies) this.left.invoke(eval);
      if (leftResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      DefaultPolicies rightResult = (DefaultPolicies) this.right.invoke(eval);
      if (rightResult.isEnabled()) {
         return EmptyFilter.INSTANCE;
      }

      FirestoreValue leftValue = leftResult.getSettings();
      int rightKind = 0;
      int leftKind;
      if (leftValue != null) {
         leftKind = leftValue.valueKind();
      } else {
         leftKind = 0;
      }

      int leftType;
      if (leftKind == 0) {
         leftType = -1;
      } else {
         leftType = LookupTable.indexMap[ActionNames.typeIndex(leftKind)];
      }

      FirestoreValue rightPattern = null;
      FirestoreValue leftPattern;
      if (leftType != -1 && leftType != 1) {
         if (leftKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         leftPattern = leftResult.getSettings();
      } else {
         leftPattern = null;
      }

      FirestoreValue rightValue = rightResult.getSettings();
      if (rightValue != null) {
         rightKind = rightValue.valueKind();
      }

      int rightType;
      if (rightKind == 0) {
         rightType = -1;
      } else {
         rightType = LookupTable.indexMap[ActionNames.typeIndex(rightKind)];
      }

      // An absent right side leaves rightPattern null, while a present one of any kind other than
      // 6 returns EmptyFilter.
      if (rightType != -1 && rightType != 1) {
         if (rightKind != 6) {
            return EmptyFilter.INSTANCE;
         }

         rightPattern = rightResult.getSettings();
      }

      if (leftPattern != null && rightPattern != null) {
         return (DefaultPolicies) StringFunctions.INDEX_OF.invoke(leftPattern.stringValue(), rightPattern.stringValue());
      }

      // Either string absent gives TERTIARY_SETTINGS.
      return DefaultPolicies.TERTIARY_SETTINGS;
   }

   /**
    * Arguments come in left, right, opcode order, unlike the field declarations. Nothing is
    * checked here, so a null child fails only when invoke reaches its invoke call.
    */
   public ExpressionOperator(ObjectInvoker left, ObjectInvoker right, byte opcode) {
      this.opcode = opcode;
      this.left = left;
      this.right = right;
   }
}
