package unnamed;

public interface Event2 {
}
