/*
 * Gson adapter that turns a Calendar into a flat JSON object of six integers (year, month,
 * dayOfMonth, hourOfDay, minute and second) and back. JSON null maps to a null Calendar both ways.
 * Reading rebuilds a GregorianCalendar in the default time zone with zero milliseconds.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarTypeAdapter extends TypeAdapter {

  @Override
  public final Object read(final JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    jsonReader.beginObject();
    // Fields absent from the JSON stay 0, so {"year":2020} gives month 0 (January) and day 0. The
    // lenient calendar rolls that day back to 31 December 2019.
    int year = 0;
    int month = 0;
    int dayOfMonth = 0;
    int hourOfDay = 0;
    int minute = 0;
    int second = 0;
    while (jsonReader.peek() != JsonToken.END_OBJECT) {
      final String name = jsonReader.nextName();
      // Every value is read as an int, including values under unknown names, so a string or
      // fractional value under any name makes nextInt throw.
      final int value = jsonReader.nextInt();
      switch (name) {
        case "year":
          year = value;
          break;
        case "month":
          // Month is copied unchanged in both directions, so the JSON holds Calendar's zero-based
          // month: 0 is January.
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
  public final void write(final JsonWriter jsonWriter, final Object object) throws IOException {
    final Calendar calendar = (Calendar) object;
    if (calendar == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginObject();
      jsonWriter.name("year");
      jsonWriter.value(calendar.get(Calendar.YEAR));
      jsonWriter.name("month");
      jsonWriter.value(calendar.get(Calendar.MONTH));
      jsonWriter.name("dayOfMonth");
      jsonWriter.value(calendar.get(Calendar.DAY_OF_MONTH));
      jsonWriter.name("hourOfDay");
      jsonWriter.value(calendar.get(Calendar.HOUR_OF_DAY));
      jsonWriter.name("minute");
      jsonWriter.value(calendar.get(Calendar.MINUTE));
      jsonWriter.name("second");
      jsonWriter.value(calendar.get(Calendar.SECOND));
      jsonWriter.endObject();
    }
  }
}
