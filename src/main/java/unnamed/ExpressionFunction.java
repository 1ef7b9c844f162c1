/*
 * Evaluates one built-in function, chosen by a byte opcode, over a list of argument invokers. Each
 * argument is invoked against the same MutationTarget and yields a DefaultPolicies result. Opcodes
 * 0 to 10 work on arrays (index search, minimum, maximum, first, last, slices, sorted slices and
 * element at an index), 11 and 12 combine boolean operands, and every other opcode builds a map
 * from key and value pairs. Arguments run in list order, and several cases stop early or evaluate
 * a later argument only after earlier checks pass, so not every argument is always invoked. A
 * wrong argument count goes to Preconditions6.fail and never returns normally; other bad input
 * mostly yields EmptyFilter.INSTANCE, TERTIARY_SETTINGS or NullResult.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpressionFunction implements ObjectInvoker {

  /**
   * Selects the case in invoke; 7 and 8 also pick the sort order, and any value outside 0 to 12,
   * negative ones included, builds a map.
   */
  public final byte opcode;
  /**
   * Argument invokers, each cast to ObjectInvoker and expected to return a DefaultPolicies; their
   * count is checked per opcode, except for 11, 12 and the map case.
   */
  public final List arguments;

  /**
   * Stores the given list itself, without copying it, so later changes to that list are seen by
   * invoke.
   */
  public ExpressionFunction(List list, byte b) {
    this.opcode = b;
    this.arguments = list;
  }

  /**
   * Casts the input to MutationTarget, which throws ClassCastException for any other type, and
   * passes it to each argument it evaluates.
   */
  @Override
  public final Object invoke(Object obj) {
    byte b = this.opcode;
    List list2 = this.arguments;
    MutationTarget target = (MutationTarget) obj;
    switch (b) {
      case 0: {
        // Index of a value in an array, searched from the "first" or the "last" end
        if (list2.size() != 3) {
          // If fail returns instead of throwing, the throw null that follows raises
          // NullPointerException, so this path never continues.
          Preconditions6.fail("Function should have exactly 3 params, but %d were given.", list2.size());
          throw null;
        }
        // All three arguments are evaluated before any of them is checked, so each one runs even
        // when another has already failed.
        DefaultPolicies arrayResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies searchResult = (DefaultPolicies) ((ObjectInvoker) list2.get(1)).invoke(target);
        DefaultPolicies directionResult = (DefaultPolicies) ((ObjectInvoker) list2.get(2)).invoke(target);
        // Any argument reporting isEnabled makes the whole call return EmptyFilter.INSTANCE.
        if (arrayResult.isEnabled() || searchResult.isEnabled() || directionResult.isEnabled()) {
          return EmptyFilter.INSTANCE;
        }
        FirestoreValue direction = directionResult.getSettings();
        // The direction must be a string value; its text is then read from a second getSettings
        // call below.
        if (direction == null || !direction.isString()) {
          return EmptyFilter.INSTANCE;
        }
        String directionName = null;
        FirestoreValue settings = directionResult.getSettings();
        if (settings != null) {
          directionName = settings.getString();
        }
        FirestoreValue arrayValue = arrayResult.getSettings();
        // A missing or null array gives a NULL_VALUE result rather than EmptyFilter, while a
        // non-array value gives EmptyFilter.
        if (arrayValue == null || arrayValue.isNull()) {
          return new PolicyHolder(NodeUtil.NULL_VALUE);
        }
        if (!arrayValue.isArray()) {
          return EmptyFilter.INSTANCE;
        }
        FirestoreValue searched = searchResult.getSettings();
        if (searched == null) {
          return new PolicyHolder(NodeUtil.NULL_VALUE);
        }
        List valuesList = arrayValue.getArrayValue().getValuesList();
        int index = -1;
        // Direction "last" scans from the end and "first" from the start; any other string yields
        // EmptyFilter. For [a, b, a] searching a, "first" gives 0 and "last" gives 2.
        if (!SentinelUtils.equalsNullable(directionName, "last")) {
          if (!SentinelUtils.equalsNullable(directionName, "first")) {
            return EmptyFilter.INSTANCE;
          }
          int size = valuesList.size();
          for (int i = 0; i < size; i++) {
            // Matching uses NodeUtil.equalsValue and stops at the first hit in scan order.
            if (NodeUtil.equalsValue((FirestoreValue) valuesList.get(i), searched)) {
              index = i;
              break;
            }
          }
        } else {
          for (int i = valuesList.size() - 1; i >= 0; i--) {
            if (NodeUtil.equalsValue((FirestoreValue) valuesList.get(i), searched)) {
              index = i;
              break;
            }
          }
        }
        // index stays -1 when no element matches, and that -1 is still wrapped as a value by
        // NodeUtil.valueAt.
        FirestoreValue valueAt = NodeUtil.valueAt(index);
        return new PolicyHolder(valueAt);
      }
      case 1: {
        // Greatest element of an array
        if (list2.size() != 1) {
          Preconditions6.fail("Function should have exactly 1 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies result;
        // isEnabled gives EmptyFilter, isPaused or a null value gives TERTIARY_SETTINGS, and a
        // non-array gives EmptyFilter; the same ladder opens cases 2, 3, 4, 5 and 9.
        if (listResult.isEnabled()) {
          result = EmptyFilter.INSTANCE;
        } else if (listResult.isPaused()) {
          result = DefaultPolicies.TERTIARY_SETTINGS;
        } else {
          FirestoreValue value = listResult.getSettings();
          if (value.isNull()) {
            result = DefaultPolicies.TERTIARY_SETTINGS;
          } else if (!value.isArray()) {
            result = EmptyFilter.INSTANCE;
          } else {
            List valuesList = value.getArrayValue().getValuesList();
            // An empty array yields TERTIARY_SETTINGS here, while cases 2 and 4 return
            // NullResult.INSTANCE for an empty array.
            if (valuesList.isEmpty()) {
              result = DefaultPolicies.TERTIARY_SETTINGS;
            } else {
              FirestoreValue greatest = (FirestoreValue) valuesList.get(0);
              int size = valuesList.size();
              // The candidate is replaced only on a strict GREATER_THAN, so among equal maxima the
              // first one found is kept; for [3, 7, 7] the element at index 1 wins.
              for (int i = 1; i < size; i++) {
                if (CompareUtils.compareValues((FirestoreValue) valuesList.get(i), greatest) == CompareResult.GREATER_THAN) {
                  greatest = (FirestoreValue) valuesList.get(i);
                }
              }
              result = new PolicyHolder(greatest);
            }
          }
        }
        return result;
      }
      case 2: {
        // Last element of an array
        if (list2.size() != 1) {
          Preconditions6.fail("Function should have exactly 1 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies result;
        if (listResult.isEnabled()) {
          result = EmptyFilter.INSTANCE;
        } else if (listResult.isPaused()) {
          result = DefaultPolicies.TERTIARY_SETTINGS;
        } else {
          FirestoreValue value = listResult.getSettings();
          if (value.isNull()) {
            result = DefaultPolicies.TERTIARY_SETTINGS;
          } else if (!value.isArray()) {
            result = EmptyFilter.INSTANCE;
          } else {
            List valuesList = value.getArrayValue().getValuesList();
            if (valuesList.isEmpty()) {
              // An empty array returns NullResult.INSTANCE, not TERTIARY_SETTINGS.
              result = NullResult.INSTANCE;
            } else {
              Object last = Iterables.getLast(valuesList);
              result = new PolicyHolder((FirestoreValue) last);
            }
          }
        }
        return result;
      }
      case 3: {
        // First n elements of an array
        if (list2.size() != 2) {
          Preconditions6.fail("Function should have exactly 2 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies result;
        if (listResult.isEnabled()) {
          result = EmptyFilter.INSTANCE;
        } else if (listResult.isPaused()) {
          result = DefaultPolicies.TERTIARY_SETTINGS;
        } else {
          FirestoreValue value = listResult.getSettings();
          if (value.isNull()) {
            result = DefaultPolicies.TERTIARY_SETTINGS;
          } else if (!value.isArray()) {
            result = EmptyFilter.INSTANCE;
          } else {
            List valuesList = value.getArrayValue().getValuesList();
            // The count argument is evaluated only after the array checks pass, so it never runs
            // for a null or non-array input.
            DefaultPolicies countResult = (DefaultPolicies) ((ObjectInvoker) list2.get(1)).invoke(target);
            if (countResult.isEnabled()) {
              result = EmptyFilter.INSTANCE;
            } else {
              FirestoreValue countValue = countResult.getSettings();
              if (countValue != null && countValue.isNumber()) {
                // getIntegerValue is narrowed to int, so a count outside the int range wraps
                // around before the negative check sees it.
                int count = (int) countValue.getIntegerValue();
                if (count < 0) {
                  result = EmptyFilter.INSTANCE;
                } else {
                  int size = valuesList.size();
                  // Clamps to the array length: a count of 5 on a 3-element array takes all 3, and
                  // a count of 0 gives an empty list.
                  int end = count > size ? size : count;
                  // subList returns a view of valuesList covering indexes 0 up to end, which is
                  // then passed to Lists.wrap.
                  result = Lists.wrap(valuesList.subList(0, end));
                }
              } else {
                result = EmptyFilter.INSTANCE;
              }
            }
          }
        }
        return result;
      }
      case 4: {
        // First element of an array
        if (list2.size() != 1) {
          Preconditions6.fail("Function should have exactly 1 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies result;
        if (listResult.isEnabled()) {
          result = EmptyFilter.INSTANCE;
        } else if (listResult.isPaused()) {
          result = DefaultPolicies.TERTIARY_SETTINGS;
        } else {
          FirestoreValue value = listResult.getSettings();
          if (value.isNull()) {
            result = DefaultPolicies.TERTIARY_SETTINGS;
          } else if (!value.isArray()) {
            result = EmptyFilter.INSTANCE;
          } else {
            List valuesList = value.getArrayValue().getValuesList();
            if (valuesList.isEmpty()) {
              result = NullResult.INSTANCE;
            } else {
              Object first = Iterables.getFirst(valuesList);
              result = new PolicyHolder((FirestoreValue) first);
            }
          }
        }
        return result;
      }
      case 5: {
        // Smallest element of an array
        if (list2.size() != 1) {
          Preconditions6.fail("Function should have exactly 1 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies result;
        if (listResult.isEnabled()) {
          result = EmptyFilter.INSTANCE;
        } else if (listResult.isPaused()) {
          result = DefaultPolicies.TERTIARY_SETTINGS;
        } else {
          FirestoreValue value = listResult.getSettings();
          if (value.isNull()) {
            result = DefaultPolicies.TERTIARY_SETTINGS;
          } else if (!value.isArray()) {
            result = EmptyFilter.INSTANCE;
          } else {
            List valuesList = value.getArrayValue().getValuesList();
            if (valuesList.isEmpty()) {
              result = DefaultPolicies.TERTIARY_SETTINGS;
            } else {
              FirestoreValue smallest = (FirestoreValue) valuesList.get(0);
              int size = valuesList.size();
              for (int i = 1; i < size; i++) {
                // A strict LESS_THAN keeps the first of several equal minima.
                if (CompareUtils.compareValues((FirestoreValue) valuesList.get(i), smallest) == CompareResult.LESS_THAN) {
                  smallest = (FirestoreValue) valuesList.get(i);
                }
              }
              result = new PolicyHolder(smallest);
            }
          }
        }
        return result;
      }
      case 6: {
        // All indexes at which a value occurs in an array
        if (list2.size() != 2) {
          Preconditions6.fail("Function should have exactly 2 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies arrayResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies searchResult = (DefaultPolicies) ((ObjectInvoker) list2.get(1)).invoke(target);
        if (arrayResult.isEnabled() || searchResult.isEnabled()) {
          return EmptyFilter.INSTANCE;
        }
        FirestoreValue arrayValue = arrayResult.getSettings();
        if (arrayValue == null || arrayValue.isNull()) {
          return new PolicyHolder(NodeUtil.NULL_VALUE);
        }
        if (!arrayValue.isArray()) {
          return EmptyFilter.INSTANCE;
        }
        FirestoreValue searched = searchResult.getSettings();
        if (searched == null) {
          return new PolicyHolder(NodeUtil.NULL_VALUE);
        }
        List valuesList = arrayValue.getArrayValue().getValuesList();
        ArrayList<Object> arrayList = new ArrayList<>();
        int size = valuesList.size();
        for (int i = 0; i < size; i++) {
          // Every matching position is collected in ascending order; for [x, y, x] searching x the
          // result holds the values for 0 and 2, and no match gives an empty list.
          if (NodeUtil.equalsValue((FirestoreValue) valuesList.get(i), searched)) {
            arrayList.add(NodeUtil.valueAt(i));
          }
        }
        return Lists.wrap(arrayList);
      }
      case 7:
      case 8: {
        // First n elements of an array after sorting it in the order chosen by the opcode
        byte order = b == 7 ? (byte) 0 : (byte) 1;
        if (list2.size() != 2) {
          Preconditions6.fail("Function should have exactly 2 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        // Unlike the earlier array cases, isEnabled and isPaused are not checked here; anything
        // other than an array with a non-null array value leaves list null.
        FirestoreValue listValue = listResult.getSettings();
        FirestoreValue arrayHolder;
        ValuesMessage arrayValue;
        List list;
        if (listValue != null && listValue.isArray() && (arrayHolder = listResult.getSettings()) != null
            && (arrayValue = arrayHolder.getArrayValue()) != null) {
          list = arrayValue.getValuesList();
        } else {
          list = null;
        }
        // The count is evaluated even when list is null.
        DefaultPolicies countResult = (DefaultPolicies) ((ObjectInvoker) list2.get(1)).invoke(target);
        FirestoreValue countValue = countResult.getSettings();
        DefaultPolicies result;
        // A non-number count gives EmptyFilter before list is examined; with a numeric count, a
        // null list then gives NullResult.INSTANCE.
        if (countValue != null && countValue.isNumber()) {
          Integer count = null;
          FirestoreValue countHolder = countResult.getSettings();
          if (countHolder != null) {
            count = (int) countHolder.getIntegerValue();
          }
          if (list == null) {
            result = NullResult.INSTANCE;
          } else if (count.intValue() < 0) {
            result = EmptyFilter.INSTANCE;
          } else {
            KeyExtractor keyExtractor = new KeyExtractor(order);
            // Iterables.sort receives the comparator built from the order, and the slice is taken
            // from the list it returns, clamped as in case 3: a count of 2 on a 3-element array
            // keeps the first two sorted elements.
            List sortedList = Iterables.sort(list, new KeyComparator(keyExtractor, order));
            int limit = count;
            int size = sortedList.size();
            int end = limit > size ? size : limit;
            result = Lists.wrap(sortedList.subList(0, end));
          }
        } else {
          result = EmptyFilter.INSTANCE;
        }
        return result;
      }
      case 9: {
        // Last n elements of an array
        if (list2.size() != 2) {
          Preconditions6.fail("Function should have exactly 2 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        DefaultPolicies result;
        if (listResult.isEnabled()) {
          result = EmptyFilter.INSTANCE;
        } else if (listResult.isPaused()) {
          result = DefaultPolicies.TERTIARY_SETTINGS;
        } else {
          FirestoreValue value = listResult.getSettings();
          if (value.isNull()) {
            result = DefaultPolicies.TERTIARY_SETTINGS;
          } else if (!value.isArray()) {
            result = EmptyFilter.INSTANCE;
          } else {
            List valuesList = value.getArrayValue().getValuesList();
            DefaultPolicies countResult = (DefaultPolicies) ((ObjectInvoker) list2.get(1)).invoke(target);
            if (countResult.isEnabled()) {
              result = EmptyFilter.INSTANCE;
            } else {
              FirestoreValue countValue = countResult.getSettings();
              if (countValue != null && countValue.isNumber()) {
                int count = (int) countValue.getIntegerValue();
                if (count < 0) {
                  result = EmptyFilter.INSTANCE;
                } else {
                  int size = valuesList.size();
                  // taken is the clamped count, and the slice runs from size - taken to size: a
                  // count of 2 on [a, b, c, d] gives [c, d], and a count above the size returns
                  // the whole array.
                  int taken = count > size ? size : count;
                  result = Lists.wrap(valuesList.subList(valuesList.size() - taken, valuesList.size()));
                }
              } else {
                result = EmptyFilter.INSTANCE;
              }
            }
          }
        }
        return result;
      }
      case 10: {
        // Element at an index; negative indexes count from the end
        if (list2.size() != 2) {
          Preconditions6.fail("Function should have exactly 2 params, but %d were given.", list2.size());
          throw null;
        }
        DefaultPolicies listResult = (DefaultPolicies) ((ObjectInvoker) list2.get(0)).invoke(target);
        FirestoreValue listValue = listResult.getSettings();
        FirestoreValue arrayHolder;
        ValuesMessage arrayValue;
        List list;
        if (listValue != null && listValue.isArray() && (arrayHolder = listResult.getSettings()) != null
            && (arrayValue = arrayHolder.getArrayValue()) != null) {
          list = arrayValue.getValuesList();
        } else {
          list = null;
        }
        // The index argument is evaluated whether or not an array was found.
        DefaultPolicies indexResult = (DefaultPolicies) ((ObjectInvoker) list2.get(1)).invoke(target);
        FirestoreValue indexValue = indexResult.getSettings();
        DefaultPolicies result;
        // A non-number index gives EmptyFilter; with a numeric index, a missing array gives
        // NullResult.INSTANCE.
        if (indexValue != null && indexValue.isNumber()) {
          Long l = null;
          FirestoreValue indexHolder = indexResult.getSettings();
          if (indexHolder != null) {
            l = indexHolder.getIntegerValue();
          }
          if (list == null) {
            result = NullResult.INSTANCE;
          } else {
            long index = l;
            // Valid indexes run from -size to size - 1, and a negative index has size added, so -1
            // on a 4-element array reads position 3, while 4 or -5 give NullResult.INSTANCE.
            if (index < list.size() && index >= -list.size()) {
              long position = index < 0L ? index + list.size() : index;
              Object element = list.get((int) position);
              result = new PolicyHolder((FirestoreValue) element);
            } else {
              result = NullResult.INSTANCE;
            }
          }
        } else {
          result = EmptyFilter.INSTANCE;
        }
        return result;
      }
      case 11: {
        // PRIMARY_SETTINGS as soon as one operand is true; otherwise TERTIARY_SETTINGS if one was null
        boolean sawNull = false;
        for (Object argument : list2) {
          DefaultPolicies operand = (DefaultPolicies) ((ObjectInvoker) argument).invoke(target);
          if (operand.isEnabled()) {
            return EmptyFilter.INSTANCE;
          }
          FirestoreValue value = operand.getSettings();
          // A null value becomes type code 0 and kind -1; otherwise the kind is looked up in
          // TypeKinds.kinds through ActionNames.indexOf, where kind 1 is treated like a missing
          // value and kind 2 is the only kind passed to the isTrue test.
          int typeCode = value != null ? value.getValueTypeCode() : 0;
          int kind = typeCode == 0 ? -1 : TypeKinds.kinds[ActionNames.indexOf(typeCode)];
          if (kind == -1 || kind == 1) {
            sawNull = true;
            continue;
          }
          // Any other kind returns EmptyFilter at once, even if a later operand would be true.
          if (kind != 2) {
            return EmptyFilter.INSTANCE;
          }
          if (value.isTrue()) {
            return DefaultPolicies.PRIMARY_SETTINGS;
          }
        }
        // [false, null] gives TERTIARY_SETTINGS, [null, true] gives PRIMARY_SETTINGS, and with no
        // operands the loop never runs, so the result is SECONDARY_SETTINGS.
        return sawNull ? DefaultPolicies.TERTIARY_SETTINGS : DefaultPolicies.SECONDARY_SETTINGS;
      }
      case 12: {
        // SECONDARY_SETTINGS as soon as one operand is false; otherwise TERTIARY_SETTINGS if one was null
        boolean sawNull = false;
        for (Object argument : list2) {
          DefaultPolicies operand = (DefaultPolicies) ((ObjectInvoker) argument).invoke(target);
          if (operand.isEnabled()) {
            return EmptyFilter.INSTANCE;
          }
          FirestoreValue value = operand.getSettings();
          int typeCode = value != null ? value.getValueTypeCode() : 0;
          int kind = typeCode == 0 ? -1 : TypeKinds.kinds[ActionNames.indexOf(typeCode)];
          if (kind == -1 || kind == 1) {
            sawNull = true;
            continue;
          }
          // Any other kind returns EmptyFilter at once, even if a later operand would be false.
          if (kind != 2) {
            return EmptyFilter.INSTANCE;
          }
          if (!value.isTrue()) {
            return DefaultPolicies.SECONDARY_SETTINGS;
          }
        }
        // [true, null] gives TERTIARY_SETTINGS, [null, false] gives SECONDARY_SETTINGS, and no
        // operands at all gives PRIMARY_SETTINGS.
        return sawNull ? DefaultPolicies.TERTIARY_SETTINGS : DefaultPolicies.PRIMARY_SETTINGS;
      }
      default: {
        // Builds a map from alternating key and value arguments; keys must be distinct strings
        HashMap hashMap = new HashMap<>(list2.size() / 2);
        // The loop walks even indexes and stops once i reaches lastKeyIndex; a negative value
        // skips the loop and yields an empty map.
        int lastKeyIndex = Ranges.step(0, list2.size() - 1, 2);
        if (lastKeyIndex >= 0) {
          int i = 0;
          while (true) {
            // Each key and then its value is evaluated in turn, so a failing pair stops evaluation
            // of every later pair.
            FirestoreValue key = ((DefaultPolicies) ((ObjectInvoker) list2.get(i)).invoke(target)).getSettings();
            if (key == null) {
              return EmptyFilter.INSTANCE;
            }
            if (!key.isString()) {
              return EmptyFilter.INSTANCE;
            }
            // A key with no following value argument returns EmptyFilter.
            if (i + 1 >= list2.size()) {
              return EmptyFilter.INSTANCE;
            }
            FirestoreValue firestoreValue = ((DefaultPolicies) ((ObjectInvoker) list2.get(i + 1)).invoke(target)).getSettings();
            if (firestoreValue == null) {
              return EmptyFilter.INSTANCE;
            }
            String name = key.getString();
            // A repeated key name makes put return the earlier value, so duplicate keys return
            // EmptyFilter instead of overwriting.
            if (hashMap.put(name, firestoreValue) != null) {
              return EmptyFilter.INSTANCE;
            }
            if (i == lastKeyIndex) {
              break;
            }
            i += 2;
          }
        }
        // NodeUtil.toMapValue converts the collected name-to-value map into the result value.
        return new PolicyHolder(NodeUtil.toMapValue(hashMap));
      }
    }
  }
}
