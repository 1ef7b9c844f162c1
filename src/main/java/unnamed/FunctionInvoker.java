/*
 * Converts one argument into a result, with the conversion fixed by the kind byte chosen at
 * construction. Most kinds treat the argument as a parameter list and wrap it in an
 * ExpressionFunction with a kind-specific tag. Some kinds first check how many parameters there
 * are. Other kinds unwrap dispatcher holders, fall back to empty session configs after a
 * corruption error, rebuild daily session counts in a preference store, or format a sort spec.
 * Each branch casts the argument to the type it expects, so a mismatched argument fails with
 * ClassCastException.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FunctionInvoker implements ObjectInvoker {
   public final byte kind;

   public FunctionInvoker(byte kind) {
      this.kind = kind;
   }

   /**
    * The SessionUtils argument is not stored; this constructor only fixes kind 14.
    */
   public FunctionInvoker(SessionUtils sessionUtils) {
      super();
      this.kind = 14;
   }

   @Override
   public final Object invoke(Object argument) {
      byte kind = this.kind;
      DispatcherElement empty = null;
      switch (kind) {
         case 0: {
            // The getClass call throws NullPointerException on a null list before any function is
            // built.
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)4);
         }
         case 1: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)10);
         }
         case 2: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)0);
         }
         case 3: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)6);
         }
         case 4: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)2);
         }
         case 5: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)3);
         }
         case 6: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)9);
         }
         case 7: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)5);
         }
         case 8: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)1);
         }
         case 9: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)8);
         }
         case 10: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)7);
         }
         case 11: {
            ((ButtonCell)argument).getClass();
            // The cell is only null-checked; every non-null cell yields the same shared result.
            return EmptyResult.INSTANCE;
         }
         case 12: {
            DispatcherHolder holder = (DispatcherHolder)argument;
            // A holder that is not a DispatcherElement, or a null argument, makes this branch
            // return null.
            argument = empty;
            if (holder instanceof DispatcherElement) {
               argument = (DispatcherElement)holder;
            }

            return argument;
         }
         case 13: {
            ((ConfigCorruptionException)argument).getClass();
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", (ConfigCorruptionException)argument);
            // The corruption is logged with its stack trace, and default configs replace the
            // unreadable ones instead of the exception propagating.
            return DefaultSessionConfigs.EMPTY;
         }
         case 14: {
            PreferenceStore preferences = (PreferenceStore)argument;
            Map entries = preferences.asMap();
            Map values = preferences.values;
            long count = 0L;

            // For each Set-valued entry, a set that contains today's formatted date is reduced to
            // just that date and counted. Any other set is removed. Non-set entries are left
            // alone.
            for (Map.Entry entry : (Set<Map.Entry>)entries.entrySet()) {
               if (entry.getValue() instanceof Set) {
                  PreferenceKey key = (PreferenceKey)entry.getKey();
                  Set storedValues = (Set)entry.getValue();
                  String today = SessionUtils.formatTimestamp(System.currentTimeMillis());
                  if (!storedValues.contains(today)) {
                     key.getClass();
                     preferences.commit();
                     values.remove(key);
                  } else {
                     Object[] elements = new Object[1];
                     elements[0] = today;
                     HashSet set = new HashSet(1);
                     Object element = elements[0];
                     Objects.requireNonNull(element);
                     if (!set.add(element)) {
                        ErrorReporter3.report(element, "duplicate element: ");
                        return null;
                     }

                     // The stored set is unmodifiable, so later writers must replace it rather
                     // than add to it.
                     preferences.put(key, Collections.unmodifiableSet(set));
                     ++count;
                  }
               }
            }

            PreferenceKey sessionKey = SessionUtils.sessionKey;
            // For example, three set entries of which two contain today leave two one-element sets
            // and store 2 under the session key. With none matching, the key is removed instead of
            // storing 0.
            if (count == 0L) {
               sessionKey.getClass();
               preferences.commit();
               values.remove(sessionKey);
            } else {
               preferences.put(sessionKey, count);
            }

            return null;
         }
         case 15: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)12);
         }
         case 16: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            return new ExpressionFunction((List)argument, (byte)11);
         }
         case 17: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            // For example, two parameters fail with "IsNull function should have exactly 1 params,
            // but 2 were given." The branch ends in a throw and never returns.
            if (((List<?>) argument).size() != 1) {
               Preconditions6.fail("IsNull function should have exactly 1 params, but %d were given.", ((List<?>) argument).size());
               throw null;
            } else {
               return new NullCheckFunction((ObjectInvoker)((List<?>) argument).get(0), (byte)1);
            }
         }
         case 18: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            if (((List<?>) argument).size() != 1) {
               Preconditions6.fail("IsNotNull function should have exactly 1 params, but %d were given.", ((List<?>) argument).size());
               throw null;
            } else {
               return new NullCheckFunction((ObjectInvoker)((List<?>) argument).get(0), (byte)0);
            }
         }
         case 19: {
            argument = (List)argument;
            ((List<?>) argument).getClass();
            // Parameters must come in pairs, so 0, 2 or 4 pass and 3 fails.
            if (((List<?>) argument).size() % 2 != 0) {
               Preconditions6.fail("Function should have even number of params, but %d were given.", ((List<?>) argument).size());
               throw null;
            } else {
               return new ExpressionFunction((List)argument, (byte)13);
            }
         }
         case 20: {
            ((FilterBase)argument).getClass();
            return ((FilterBase)argument).evaluate();
         }
         // Kind 21 and above, and any negative kind, end here.
         default: {
            ((SortOrderSpec)argument).getClass();
            String suffix;
            if (((SortOrderSpec)argument).direction == SortDirection.ASCENDING) {
               suffix = "asc";
            } else {
               suffix = "desc";
            }

            // The column name and direction are joined with no separator, e.g. a column named
            // "date" ascending gives "dateasc".
            return ((SortOrderSpec)argument).column.getName().concat(suffix);
         }
      }
   }
}
