/*
 * Returns years below 0 or at least 100 unchanged. For 0 to 99 it takes the current calendar year
 * trimmed by ViewUtils2, formats it with the input and parses the result back to an int.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public abstract class YearUtils
{
  public static int normalizeYear(int year)
  {
    int result = year;
    if (year < 100)
    {
      result = year;
      if (year >= 0)
      {
        if (LazyHolder.instance == null) {
          LazyHolder.instance = new LazyHolder((byte)14);
        }
        String str = ViewUtils2.trimString(2, 0, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        result = Integer.parseInt(String.format(Locale.US, "", new Object[] { str, Integer.valueOf(year) }));
      }
    }
    return result;
  }
}
