package unnamed;

public interface BindCallback {
}
