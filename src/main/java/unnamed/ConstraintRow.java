package unnamed;

public interface ConstraintRow {
}
