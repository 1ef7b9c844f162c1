/*
 * Row type that adds a mutable title string to the base row.
 */
package unnamed;

public final class TitledRow extends BaseRow {
    public String title;
}
