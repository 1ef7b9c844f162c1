package unnamed;

import java.util.Map;

public interface MapWriter {

    void write(Object target, Map map);
}
