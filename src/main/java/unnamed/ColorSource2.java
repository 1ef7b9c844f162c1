package unnamed;

public interface ColorSource2 {
}
