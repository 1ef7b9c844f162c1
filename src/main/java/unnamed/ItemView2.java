/*
 * The picture that DialogHost2.getView hands out for an index, whose members no file in the build
 * uses (so it declares none).
 */
package unnamed;

public interface ItemView2 {
}
