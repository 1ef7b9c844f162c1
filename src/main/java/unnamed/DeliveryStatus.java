/*
 * Enumerates four delivery outcomes; ordinal values follow declaration order.
 */
package unnamed;

public enum DeliveryStatus {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
