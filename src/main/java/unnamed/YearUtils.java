package unnamed;

import java.util.Calendar;
import java.util.Locale;

public abstract class YearUtils
{
  public static int normalizeYear(int paramInt)
  {
    int i = paramInt;
    if (paramInt < 100)
    {
      i = paramInt;
      if (paramInt >= 0)
      {
        if (LazyHolder.instance == null) {
          LazyHolder.instance = new LazyHolder((byte)14);
        }
        String str = ViewUtils2.trimString(2, 0, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        i = Integer.parseInt(String.format(Locale.US, "", new Object[] { str, Integer.valueOf(paramInt) }));
      }
    }
    return i;
  }
}
