package unnamed;

import java.util.ArrayList;

public interface AttributionInfoApi {

    String getName();

    ArrayList getAttributions();
}
