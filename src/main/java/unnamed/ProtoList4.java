package unnamed;

import java.util.List;

public interface ProtoList4 extends List {
    List copy();

    ProtoList4 seal();
}
