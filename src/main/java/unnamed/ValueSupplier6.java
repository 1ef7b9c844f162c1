/*
 * Single-method source whose fetchValue yields a DataSource2.
 */
package unnamed;

public interface ValueSupplier6 {
   DataSource2 fetchValue();
}
