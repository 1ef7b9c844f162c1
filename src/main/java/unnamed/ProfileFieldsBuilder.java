package unnamed;

/**
 * Untyped profile values; ProfileFields casts them to their types.
 */
public class ProfileFieldsBuilder {
    public Object title;
    public Object subtitle;
    public Object text;
    public Object url;
    public Object entity;
    public Object label;
    public Object flagOne;
    public Object flagTwo;
    public Object flagThree;
    public Object countOne;
    public Object countTwo;
}
