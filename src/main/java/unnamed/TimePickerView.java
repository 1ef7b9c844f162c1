/*
 * The time picker that TimeChangeListener is told about, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface TimePickerView {
}
