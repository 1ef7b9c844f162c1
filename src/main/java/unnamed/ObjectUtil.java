/*
 * Static helpers that wrap an observable whose traits are unsupported, and compare possibly null
 * objects.
 */
package unnamed;

public abstract class ObjectUtil {
   public static final Observable wrapIfNeeded(Observable observable) {
      // Throws NullPointerException on a null observable before any other work.
      observable.getClass();
      if (observable.getTraits().isSupported()) {
         return observable;
      }

      return new ObservableWrapper(observable);
   }

   public static boolean equalsNullSafe(Object o1, Object o2) {
      // The same reference, including two nulls, counts as equal.
      if (o1 != o2) {
         return o1 != null && o1.equals(o2);
      }

      return true;
   }
}
