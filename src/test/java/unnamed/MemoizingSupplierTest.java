package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MemoizingSupplierTest {

    /** The delegate runs once even when it returns null; a delegate that throws is asked again next time. */
    @Test
    public void callsDelegateOnceAndRetriesAfterFailure() {
        int[] calls = {0};
        MemoizingSupplier nulls = new MemoizingSupplier(() -> { calls[0]++; return null; });
        assertNull(nulls.get());
        assertNull(nulls.get());
        assertEquals(1, calls[0]);

        int[] tries = {0};
        MemoizingSupplier flaky = new MemoizingSupplier(() -> {
            if (tries[0]++ == 0) throw new IllegalStateException();
            return "v";
        });
        assertThrows(IllegalStateException.class, flaky::get);
        assertEquals("v", flaky.get());
        assertEquals("v", flaky.get());
        assertEquals(2, tries[0]);
    }
}
