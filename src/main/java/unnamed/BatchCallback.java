package unnamed;

import java.util.List;

public interface BatchCallback {

    void dispatch(Message2 message, List list);
}
