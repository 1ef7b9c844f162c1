package unnamed;

/** A key identified by a tag, the class it stands for and a name. */
public abstract class BaseKey {

    public final int tag;
    public final Class type;
    public final String name;

    public BaseKey(int tag, Class type, String name) {
        this.tag = tag;
        this.type = type;
        this.name = name;
    }
}
