/*
 * The style type that LayoutParams and ColumnStyle hold, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface StyleSpec {
}
