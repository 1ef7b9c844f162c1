/*
 * The item that StateListener's callbacks pass, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface SeriesItem {
}
