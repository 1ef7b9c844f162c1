package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TypeRegistry2Test {

    @Test
    public void anEncoderRegistersItsFieldsWithTagsInOrder() throws Exception {
        int before = TypeRegistry2.REGISTERED.size();
        // Loading the encoder runs its registration: fields tagged 1, 2 and 3 under TagAnnotation.
        Class.forName("unnamed.ThreeFieldEncoder", true, getClass().getClassLoader());
        assertEquals(before + 1, TypeRegistry2.REGISTERED.size());
        TypeRegistry2 registered = TypeRegistry2.REGISTERED.get(before);
        List<Integer> tags = new ArrayList<>();
        for (FieldDescriptor field : registered.fields) {
            TagAnnotation tag = field.getProperty(TagAnnotation.class);
            assertEquals(IntegerEncoding.DEFAULT, tag.intEncoding());
            tags.add(tag.tag());
        }
        assertEquals(List.of(1, 2, 3), tags);
        assertEquals("2", registered.fields.get(1).name);
        assertTrue(registered.pending == null);
    }
}
