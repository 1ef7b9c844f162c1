/*
 * The group of formats that SampleQueue2.getTimeline hands out, whose members no file in the build
 * uses (so it declares none).
 */
package unnamed;

public interface Sorter {
}
