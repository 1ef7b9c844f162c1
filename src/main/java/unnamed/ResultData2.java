/*
 * The result type that ResultListener5 is handed, whose members no file in the build uses (so it
 * declares none).
 */
package unnamed;

public interface ResultData2 {
}
