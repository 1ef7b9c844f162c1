/*
 * Something that can be dismissed; implementors supply the single dismiss call.
 */
package unnamed;

public interface Holder {

    void dismiss();
}
