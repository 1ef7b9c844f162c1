package unnamed;

public interface Computation {

    Object invoke();
}
