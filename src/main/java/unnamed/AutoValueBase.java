package unnamed;

public abstract class AutoValueBase {
}
