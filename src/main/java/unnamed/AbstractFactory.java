package unnamed;

public abstract class AbstractFactory {
    public abstract Result create();
}
