package unnamed;

/**
 * A loaded media result and the value it carries. (Its implementors also give a timeline; that
 * method joins here once the timeline type is in the tree.)
 */
public interface MediaSource {

    Object value();
}
