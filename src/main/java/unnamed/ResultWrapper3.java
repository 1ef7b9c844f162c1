package unnamed;

public final class ResultWrapper3 extends MessageBuilder7 {
    public ResultWrapper3(Delegate delegate) {
        super(delegate);
    }
}
