/*
 * ParserException that also carries a list of sniff failures and appends them to its message.
 */
package unnamed;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.List;

public final class SniffException extends ParserException {
    public final ImmutableList failures;

    public SniffException(String message, List sniffFailures) {
        super(message, null, false, 1);
        // ImmutableList.copyOf takes a copy, so later changes to the caller's list do not reach
        // failures.
        this.failures = ImmutableList.copyOf(sniffFailures);
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        AbstractCollection failures = this.failures;
        // With no failures, the message is returned unchanged; otherwise, for example, "x" with
        // failures [a, b] becomes "x\nsniff failures: [a, b]".
        if (failures.isEmpty()) {
            return message;
        }
        return new StringBuilder(message).append("\nsniff failures: ").append(failures).toString();
    }
}
