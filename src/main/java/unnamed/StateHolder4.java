/*
 * Plain mutable holder of a type code, an id and four untyped slots, with no behavior.
 */
package unnamed;

import java.io.Serializable;

public final class StateHolder4 {
    public int type;
    public long id;
    public Object owner;
    public Serializable payload;
    public Object data;
    public Object tag;
}
