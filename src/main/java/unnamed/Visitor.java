package unnamed;

public abstract class Visitor {
    public abstract void visit(Node node);
}
