package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface TailList extends List, RandomAccess {
    TailList sliceFrom(int start);
}
