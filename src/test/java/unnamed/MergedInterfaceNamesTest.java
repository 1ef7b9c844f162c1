package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MergedInterfaceNamesTest {

    @Test
    public void aDialogClickUnderTheDeclaredNameReachesTheImplementorsOwnName() {
        List<Integer> got = new ArrayList<>();
        ChangeListener listener = new ChangeListener() {
            @Override
            public void onDialogButton(org.telegram.ui.ActionBar.AlertDialog dialog, int which) {
                got.add(which);
            }
        };
        listener.onChanged(null, 2);
        assertEquals(List.of(2), got);
    }

    @Test
    public void aCallUnderAnyNameGoesRoundToTheImplementorsNameAndStopsWithoutOne() {
        List<Object> got = new ArrayList<>();
        Acceptor first = new Acceptor() {
            @Override
            public void accept(Object value) {
                got.add(value);
            }
        };
        first.onResult("a");
        first.bind("b");
        Acceptor later = new Acceptor() {
            @Override
            public void onToneChanged(Object value) {
                got.add(value);
            }
        };
        later.accept("c");
        later.onUpdate("d");
        assertEquals(List.of("a", "b", "c", "d"), got);
        try {
            new Acceptor() {}.onResult("e");
            fail();
        } catch (AbstractMethodError expected) {
        }
    }
}
