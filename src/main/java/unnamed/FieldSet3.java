package unnamed;

public interface FieldSet3 {
}
