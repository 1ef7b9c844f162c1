package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarTypeAdapter extends JsonTypeAdapter {

  @Override
  public final Object read(final JsonInputReader jsonReader) {
    if (jsonReader.peek() == 9) {
      jsonReader.nextNull();
      return null;
    }
    jsonReader.beginObject();
    int year = 0;
    int month = 0;
    int dayOfMonth = 0;
    int hourOfDay = 0;
    int minute = 0;
    int second = 0;
    while (jsonReader.peek() != 4) {
      final String name = jsonReader.nextName();
      final int value = jsonReader.nextInt();
      switch (name) {
        case "year":
          year = value;
          break;
        case "month":
          month = value;
          break;
        case "dayOfMonth":
          dayOfMonth = value;
          break;
        case "hourOfDay":
          hourOfDay = value;
          break;
        case "minute":
          minute = value;
          break;
        case "second":
          second = value;
          break;
        default:
          break;
      }
    }
    jsonReader.endObject();
    return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
  }

  @Override
  public final void write(final JsonOutputWriter jsonWriter, final Object object) throws IOException {
    final Calendar calendar = (Calendar) object;
    if (calendar == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginObject();
      jsonWriter.name("year");
      jsonWriter.value(calendar.get(1));
      jsonWriter.name("month");
      jsonWriter.value(calendar.get(2));
      jsonWriter.name("dayOfMonth");
      jsonWriter.value(calendar.get(5));
      jsonWriter.name("hourOfDay");
      jsonWriter.value(calendar.get(11));
      jsonWriter.name("minute");
      jsonWriter.value(calendar.get(12));
      jsonWriter.name("second");
      jsonWriter.value(calendar.get(13));
      jsonWriter.endObject();
    }
  }
}
