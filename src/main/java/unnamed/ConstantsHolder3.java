/*
 * Exposes one shared DefaultConstants instance as an implicitly static interface constant.
 */
package unnamed;

public interface ConstantsHolder3 {
    DefaultConstants INSTANCE = new DefaultConstants();
}
