/*
 * Builds messages from a template by replacing each "%s" with the next argument's string form, and
 * copies collections into arrays. The formatter first turns every argument into a string, writing
 * a fallback text for null or for a toString that throws, and then appends in brackets any
 * arguments left without a placeholder. Both toArray methods walk the iterator instead of relying
 * on size(), so a collection that yields more or fewer elements than size() reported still gives
 * an array holding exactly what was iterated.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {

  public static volatile SharedState primaryState;
  public static volatile SharedState secondaryState;
  public static final Object[] EMPTY = new Object[0];

  /**
   * Overwrites each element of args with its string form. Trace for ("a %s b", 1, 2): "%s" is
   * found at 2, so "a " and "1" are appended and start becomes 4; no "%s" follows, so the loop
   * stops with argIndex 1, " b" is appended and then " [2]", giving "a 1 b [2]". Any "%s" beyond
   * the last argument stays in the text as written.
   */
  public static String lenientFormat(String template, Object... args) {
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      Object text;
      if (arg == null) {
        text = "null";
      } else {
        try {
          text = arg.toString();
        } catch (Exception e) {
          // A fallback identity such as class name, "@" and the hexadecimal identity hash is used
          // both in the log message and in the inserted text.
          String identity = MathUtils.concatThree(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
          Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), e);
          text = MathUtils2.concatFive("<", identity, " threw ", e.getClass().getName(), ">");
        }
      }
      args[i] = text;
    }

    // The initial capacity is the template length plus 16 characters for each argument.
    StringBuilder stringbuilder = new StringBuilder(template.length() + (args.length << 4));
    int start = 0;
    int argIndex;
    for (argIndex = 0; argIndex < args.length; argIndex++) {
      int placeholder = template.indexOf("%s", start);
      if (placeholder == -1) {
        break;
      }
      stringbuilder.append(template, start, placeholder);
      stringbuilder.append(args[argIndex]);
      // Skips the two characters of the "%s" just replaced, so the next search starts after it.
      start = placeholder + 2;
    }

    stringbuilder.append(template, start, template.length());
    // arguments without a placeholder are appended in brackets
    if (argIndex < args.length) {
      stringbuilder.append(" [");
      stringbuilder.append(args[argIndex++]);
      while (argIndex < args.length) {
        stringbuilder.append(", ");
        stringbuilder.append(args[argIndex]);
        argIndex++;
      }
      stringbuilder.append(']');
    }
    return stringbuilder.toString();
  }

  /**
   * An empty collection, or one whose iterator yields nothing, returns the shared EMPTY array. The
   * array starts at size() elements, grows if the iterator yields more, and is trimmed to the
   * count read if it yields fewer.
   */
  public static final Object[] toArray(Collection collection) {
    int size = collection.size();
    if (size != 0) {
      Iterator it = collection.iterator();
      if (it.hasNext()) {
        Object[] arr = new Object[size];
        int i = 0;
        do {
          arr[i++] = it.next();
          if (i >= arr.length) {
            if (!it.hasNext()) {
              return arr;
            }
            // grow by half, capped just below the largest array size
            int j = i * 3 + 1 >>> 1;
            int k = j > i ? j : 0x7ffffffd;
            if (k <= i) {
              throw new OutOfMemoryError();
            }
            arr = Arrays.copyOf(arr, k);
          } else if (!it.hasNext()) {
            return Arrays.copyOf(arr, i);
          }
        } while (true);
      }
    }
    return EMPTY;
  }

  /**
   * Follows the Collection.toArray(T[]) pattern. The given array is filled and returned when it is
   * large enough, and a null is placed after the last element if room is left. Otherwise a new
   * array of the same component type is made. An empty collection returns the given array with
   * slot 0 set to null when it has one.
   */
  public static final Object[] toArray(Collection collection, Object[] array) {
    int size = collection.size();

    if (size == 0) {
      if (array.length > 0) {
        array[0] = null;
      }
      return array;
    }
    Iterator it = collection.iterator();
    if (it.hasNext()) {
      Object[] arr;
      if (size <= array.length) {
        arr = array;
      } else {
        // Reflection gives the new array the argument's runtime component type, so a String[]
        // argument produces a String[] result.
        Object obj = Array.newInstance(array.getClass().getComponentType(), size);
        obj.getClass();
        arr = (Object[]) obj;
      }
      int i = 0;
      do {
        arr[i++] = it.next();
        if (i >= arr.length) {
          if (!it.hasNext()) {
            return arr;
          }
          int j = i * 3 + 1 >>> 1;
          int k;
          if (j > i) {
            k = j;
          } else {
            k = 0x7ffffffd;
          }
          if (k <= i) {
            throw new OutOfMemoryError();
          }
          arr = Arrays.copyOf(arr, k);
        } else if (!it.hasNext()) {
          // When the caller's array is reused, its length is greater than i here, so array[i]
          // exists and the null marks where the copied elements end.
          if (arr == array) {
            array[i] = null;
            return array;
          } else {
            return Arrays.copyOf(arr, i);
          }
        }
      } while (true);
    }
    // Reached when size() was nonzero but the iterator was already empty, and handled the same way
    // as an empty collection.
    if (array.length > 0) {
      array[0] = null;
    }
    return array;
  }
}
