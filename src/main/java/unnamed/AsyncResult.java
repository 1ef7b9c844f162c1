/*
 * A marker interface that adds no members to ModifiableList.
 */
package unnamed;

public interface AsyncResult extends ModifiableList {}
