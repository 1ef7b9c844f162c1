package unnamed;

import java.util.ArrayList;

/** Told the new list of privacy exceptions and its two flags. */
public interface RulesCallback {

    void onRulesChanged(ArrayList list, boolean includeFlag, boolean listFlag);
}
