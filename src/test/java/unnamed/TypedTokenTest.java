package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TypedTokenTest {

    private static TypedToken with(int kind, String label, String text) {
        TypedToken t = new TypedToken(kind, label);
        t.text = text;
        return t;
    }

    /** Each kind compares only its own fields: 3 the label, 1 the text, 11 count and time, 7 the code; listed kinds such as 2 by kind alone; an unlisted kind such as 5 equals only itself. */
    @Test
    public void equalityFollowsKind() {
        assertEquals(with(2, "a", "x"), with(2, "b", "y"));
        assertNotEquals(with(2, "a", null), with(4, "a", null));
        assertEquals(with(3, "a", "x"), with(3, "a", "y"));
        assertNotEquals(with(3, "a", "x"), with(3, "b", "x"));
        assertEquals(with(1, "a", "x"), with(1, "b", "x"));
        assertNotEquals(with(1, "a", "x"), with(1, "a", "y"));
        assertEquals(TypedToken.create(2, 50L, "a", 1), TypedToken.create(2, 50L, "b", 9));
        assertNotEquals(TypedToken.create(2, 50L, "a", 1), TypedToken.create(3, 50L, "a", 1));
        assertNotEquals(TypedToken.create(2, 50L, "a", 1), TypedToken.create(2, 51L, "a", 1));
        assertEquals(new TypedToken(5, 0), new TypedToken(5, 1));
        assertNotEquals(new TypedToken(5, 0), new TypedToken(6, 0));
        assertNotEquals(with(5, "a", "x"), with(5, "a", "x"));
    }
}
