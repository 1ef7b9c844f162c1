/*
 * Value object wrapping a product id, with equality and hashing by that id.
 */
package unnamed;

public final class ProductData {

    public final Integer productId;

    public ProductData(final Integer productId) {
        super();
        this.productId = productId;
    }

    @Override
    public final boolean equals(final Object o) {
        // The id must be non-null, or equals and hashCode throw NullPointerException.
        return o == this || (o instanceof ProductData && this.productId.equals(((ProductData) o).productId));
    }

    @Override
    public final int hashCode() {
        // Hash mixes the id's hash with the constant 1000003 by XOR.
        return 1000003 ^ this.productId.hashCode();
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
