package unnamed;

import java.util.AbstractCollection;

public final class SniffException extends bg9 {
    public final jp6 failures;

    public SniffException(String str, oza sniffFailures) {
        super(str, null, false, 1);
        this.failures = jp6.s(sniffFailures);
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        AbstractCollection failures = this.failures;
        if (failures.isEmpty()) {
            return message;
        }
        return new StringBuilder(message).append("\nsniff failures: ").append(failures).toString();
    }
}
