package unnamed;

/**
 * One country of the phone-code list: its name, its calling code and its two-letter short name.
 */
public class CountryCode {
    public String name;
    public String code;
    public String shortname;
}
