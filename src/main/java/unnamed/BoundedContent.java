package unnamed;

import java.util.ArrayList;

public interface BoundedContent {

    void collectClickableParts(ArrayList out);
}
