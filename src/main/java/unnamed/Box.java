/*
 * Contract for a typed, sized node that writes itself to a byte channel and knows its parent.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Box {

    void getBox(WritableByteChannel sink) throws IOException;

    long getSize();

    String getType();

    TreeNode2 getParent();

    void setParent(TreeNode2 parent);

}
