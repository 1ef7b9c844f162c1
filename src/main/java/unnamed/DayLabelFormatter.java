package unnamed;

public interface DayLabelFormatter {

    String formatDayLabel(int dayOffset);
}
