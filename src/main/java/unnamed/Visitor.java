package unnamed;

public interface Visitor {
    void visit(Node node);
}
