package unnamed;

public interface Getter {

    Object invoke();
}
