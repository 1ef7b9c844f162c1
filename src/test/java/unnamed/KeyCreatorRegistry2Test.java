/*
 * Registers anonymous KeyCreator instances in KeyCreatorRegistry2 under the String and Integer
 * parameter classes, and checks which creator the creators map keeps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;

import org.junit.Test;

public class KeyCreatorRegistry2Test {

    /** One creator per parameters class: the same one may register again, another one is refused. */
    @Test
    public void keepsOneCreatorPerParametersClass() {
        KeyCreatorRegistry2 registry = new KeyCreatorRegistry2();
        KeyCreator aes = new KeyCreator() { };
        KeyCreator other = new KeyCreator() { };
        registry.register(aes, String.class);
        // Registering the same creator for String a second time succeeds without error.
        registry.register(aes, String.class);
        registry.register(other, Integer.class);
        assertSame(aes, registry.creators.get(String.class));

        GeneralSecurityException refused = assertThrows(GeneralSecurityException.class,
                () -> registry.register(other, String.class));
        assertEquals("Different key creator for parameters class already inserted", refused.getMessage());
        // After the refusal both earlier creators are still in place, so a failed register leaves
        // the map unchanged.
        assertSame(aes, registry.creators.get(String.class));
        assertSame(other, registry.creators.get(Integer.class));
    }
}
