/*
 * Applies TLS extension settings to an SSLSocket through four MultiRoleHelper objects, each
 * invoked with the socket as its target. A non-null hostname turns on session tickets and sets the
 * hostname. The protocol list is encoded by SocketAdapter.encodeProtocols and passed on only when
 * the socket's class supports it. getSelectedProtocol reads the negotiated protocol back as bytes,
 * and getLevel returns the level given to the constructor.
 */
package unnamed;

import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class AlpnSocketPlatform extends SocketAdapter {
    public final MultiRoleHelper useSessionTickets;
    public final MultiRoleHelper setHostname;
    public final MultiRoleHelper alpnResult;
    public final MultiRoleHelper alpnProtocols;
    public final int level;

    public AlpnSocketPlatform(final MultiRoleHelper useSessionTickets, final MultiRoleHelper setHostname, final MultiRoleHelper alpnResult, final MultiRoleHelper alpnProtocols, final Provider provider, int level) {
        super(provider);
        this.useSessionTickets = useSessionTickets;
        this.setHostname = setHostname;
        this.alpnResult = alpnResult;
        this.alpnProtocols = alpnProtocols;
        this.level = level;

    }

    @Override
    public final void configureTlsExtensions(final SSLSocket socket, final String hostname, final List protocols) {
        if (hostname != null) {
            useSessionTickets.invokeVoidMethod(new Object[]{Boolean.TRUE}, socket);
            setHostname.invokeVoidMethod(new Object[]{hostname}, socket);
        }
        Class socketClass = socket.getClass();
        // Sockets whose class lacks the protocol method get no protocol list and raise no error.
        if (alpnProtocols.findMethodForClass(socketClass) != null) {
            alpnProtocols.invokeMethod(new Object[]{SocketAdapter.encodeProtocols(protocols)}, socket);
        }
    }

    @Override
    public final int getLevel() {
        return level;
    }

    @Override
    public final String getSelectedProtocol(final SSLSocket socket) {
        Class socketClass = socket.getClass();
        if (alpnResult.findMethodForClass(socketClass) != null) {
            byte[] protocolBytes = (byte[]) alpnResult.invokeMethod(new Object[0], socket);
            // A null result, or a socket class without the method, yields null; otherwise the
            // bytes decode as UTF-8, so the bytes {'h','2'} return "h2".
            if (protocolBytes != null) {
                return new String(protocolBytes, ArrayUtils2.UTF_8);
            }
        }
        return null;
    }
}
