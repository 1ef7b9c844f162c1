package unnamed;

/**
 * A text with the timestamp it was given, as dictation segments and named text values hold it.
 * The longer form also takes the flag and number that NamedTextValue passes (false and 1).
 */
public class TextEntry {
    public final String text;
    public final String timestamp;
    public boolean flag;
    public int number;

    public TextEntry(String text, String timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    public TextEntry(String text, String timestamp, boolean flag, int number) {
        this.text = text;
        this.timestamp = timestamp;
        this.flag = flag;
        this.number = number;
    }
}
