package unnamed;

import java.util.List;

/** A query filter that has a canonical id and can be flattened into its simple parts. */
public abstract class Filter {

    public abstract String getCanonicalId();

    public abstract List getFlattenedFilters();
}
