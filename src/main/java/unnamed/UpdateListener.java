/*
 * Single-method callback that receives a ResponseInfoParcel through onUpdate.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(ResponseInfoParcel p0);
}
