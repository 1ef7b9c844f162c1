package unnamed;

import java.util.List;

/** Receives a list of results. */
public interface ResultCallback33 {
    void onResultsReceived(List list);
}
