package unnamed;

public class CancelHandler {
}
