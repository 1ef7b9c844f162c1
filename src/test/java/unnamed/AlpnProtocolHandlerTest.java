/*
 * Checks that one AlpnProtocolHandler, installed as the invocation handler behind
 * java.lang.reflect.Proxy instances of both a client-side and a server-side negotiation interface,
 * answers every callback the test makes. Support is reported as true, the held protocol list is
 * returned as the same object, the unsupported call sets a flag, and every selection is recorded
 * in selectedProtocol. The server's select walks the offered list in its own order and returns the
 * first entry the handler holds, falling back to the handler's first protocol.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AlpnProtocolHandlerTest {

    // The shapes of the platform's client and server negotiation callbacks.
    public interface ClientProvider {
        boolean supports();
        void unsupported();
        List<String> protocols();
        void selected(String protocol);
    }

    public interface ServerProvider {
        String select(List<String> offered);
        void protocolSelected(String protocol);
    }

    @Test
    public void answersNegotiationCallbacksAndPicksTheFirstOfferedProtocolItHolds() {
        ArrayList<String> ours = new ArrayList<>(Arrays.asList("h2", "http/1.1"));
        AlpnProtocolHandler handler = new AlpnProtocolHandler(ours);
        ClassLoader loader = getClass().getClassLoader();
        // The same handler instance backs both proxies, so state set through either interface
        // shows up in the handler's fields.
        ClientProvider client = (ClientProvider) Proxy.newProxyInstance(loader, new Class[] {ClientProvider.class}, handler);
        ServerProvider server = (ServerProvider) Proxy.newProxyInstance(loader, new Class[] {ServerProvider.class}, handler);

        assertTrue(client.supports());
        assertSame(ours, client.protocols());
        assertFalse(handler.unsupported);
        client.unsupported();
        assertTrue(handler.unsupported);

        // Offer order wins over our own order.
        assertEquals("http/1.1", server.select(Arrays.asList("spdy/3", "http/1.1", "h2")));
        // select stores its answer in selectedProtocol as well as returning it.
        assertEquals("http/1.1", handler.selectedProtocol);
        // Nothing in common falls back to our first protocol.
        assertEquals("h2", server.select(Arrays.asList("spdy/3")));
        assertEquals("h2", handler.selectedProtocol);

        // Both selected and protocolSelected overwrite the recorded protocol with their argument,
        // whatever select chose before.
        client.selected("http/1.1");
        assertEquals("http/1.1", handler.selectedProtocol);
        server.protocolSelected("h2");
        assertEquals("h2", handler.selectedProtocol);
    }
}
