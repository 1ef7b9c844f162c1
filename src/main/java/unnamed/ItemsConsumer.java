/*
 * Callback that receives a message together with a list of items.
 */
package unnamed;

import java.util.List;

public interface ItemsConsumer {
    void setItems(Message2 message, List items);
}
