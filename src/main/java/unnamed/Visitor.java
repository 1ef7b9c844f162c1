/*
 * Callback that receives a LinkedEntry node through visit.
 */
package unnamed;

public interface Visitor {
    void visit(LinkedEntry node);
}
