/*
 * The target that a TargetWrapper wraps, whose members no file in the build uses (so it declares
 * none).
 */
package unnamed;

public interface Target {
}
