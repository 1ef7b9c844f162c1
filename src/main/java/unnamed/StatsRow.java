package unnamed;

/**
 * The four cells that StatsTableView.setData shows: for each cell a title, a subtitle (drawn in the
 * highlight colour when its flag is set) and a value.
 */
public final class StatsRow {
    public String title1;
    public String title2;
    public String title3;
    public String title4;
    public String subtitle1;
    public String subtitle2;
    public String subtitle3;
    public String subtitle4;
    public boolean highlighted1;
    public boolean highlighted2;
    public boolean highlighted3;
    public boolean highlighted4;
    public String value1;
    public String value2;
    public String value3;
    public String value4;
}
