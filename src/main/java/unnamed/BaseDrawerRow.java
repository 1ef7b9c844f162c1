package unnamed;

/**
 * A row of the drawer menu, of which the files read only the row type it is shown as.
 */
public class BaseDrawerRow {
    public static final int ROW_TYPE = 0;
}
