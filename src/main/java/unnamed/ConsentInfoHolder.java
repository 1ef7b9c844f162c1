package unnamed;

public interface ConsentInfoHolder {
}
