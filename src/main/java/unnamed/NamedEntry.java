/*
 * BaseItem subtype adding only a mutable title field.
 */
package unnamed;

public final class NamedEntry extends BaseItem {
    public String title;
}
