package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ParametersRegistryTest {

    /** Parameters equal when their sizes are. */
    private static final class Sized extends KeyDataBase {
        final int size;
        Sized(int size) { this.size = size; }
        @Override public boolean equals(Object o) { return o instanceof Sized && ((Sized) o).size == size; }
        @Override public int hashCode() { return size; }
        @Override public String toString() { return "Sized" + size; }
    }

    @Test
    public void aNameKeepsItsFirstParametersAndRefusesDifferentOnes() throws GeneralSecurityException {
        ParametersRegistry registry = new ParametersRegistry();
        Sized first = new Sized(16);
        registry.registerParameters("AES128_EAX", first);
        // An equal template again is accepted and leaves the first one in place.
        registry.registerParameters("AES128_EAX", new Sized(16));
        assertSame(first, registry.parameters.get("AES128_EAX"));
        try {
            registry.registerParameters("AES128_EAX", new Sized(32));
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("Parameters object with name AES128_EAX already exists (Sized16), cannot insert Sized32",
                    e.getMessage());
        }

        // A batch stops at its first conflict; the entries before it stay registered.
        Map<String, KeyDataBase> batch = new LinkedHashMap<>();
        batch.put("AES256_EAX", new Sized(32));
        batch.put("AES128_EAX", new Sized(24));
        batch.put("AES192_EAX", new Sized(24));
        try {
            registry.registerAllParameters(batch);
            fail();
        } catch (GeneralSecurityException expected) {
        }
        assertEquals(new Sized(32), registry.parameters.get("AES256_EAX"));
        assertEquals(2, registry.parameters.size());
    }
}
