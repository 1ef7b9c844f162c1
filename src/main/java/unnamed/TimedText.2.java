package unnamed;

/**
 * Immutable timed text. The times are stored as given and are not checked against each other.
 */
public final class TimedText{

    public final String text;
    public final long startTime;
    public final long endTime;

    public TimedText(long startTime, long endTime, String text){
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
