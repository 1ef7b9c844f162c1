package unnamed;

public final class ResultHolder {
    public final ResponseTextHolder value;

    public ResultHolder(ResultBuilder builder) {
        // The cast throws ClassCastException if builder.result holds another type.
        this.value = (ResponseTextHolder) builder.result;
    }
}
