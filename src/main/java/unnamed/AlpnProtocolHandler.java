/*
 * Answers proxy calls by method name and return type, acting as a protocol-negotiation callback. A
 * boolean "supports" call always returns true, and a void "unsupported" call sets the unsupported
 * flag. A no-argument "protocols" call returns the stored list, and "select"/"selectProtocol"
 * choose a protocol from an offered list. "selected"/"protocolSelected" record a protocol chosen
 * by the other side. The callers read the unsupported and selectedProtocol fields after
 * negotiation; any call that matches none of these shapes is invoked reflectively on this handler
 * itself.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/* Proxy handler that answers protocol negotiation callbacks */
public final class AlpnProtocolHandler implements InvocationHandler {
    public final ArrayList protocols;
    public boolean unsupported;
    public String selectedProtocol;

    public AlpnProtocolHandler(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object result = null;
        String name = method.getName();
        Class<?> returnType = method.getReturnType();
        if (args == null) {
            // A call with no parameters arrives with null args, so an empty array is used to keep
            // the length checks below from failing.
            args = ArrayUtils2.EMPTY;
        }
        if (name.equals("supports") && Boolean.TYPE == returnType) {
            return Boolean.TRUE;
        }
        if (name.equals("unsupported") && Void.TYPE == returnType) {
            this.unsupported = true;
            return null;
        }
        ArrayList arrayList = this.protocols;
        if (name.equals("protocols") && args.length == 0) {
            result = arrayList;
        } else if (name.equals("selectProtocol") || name.equals("select")) {
            if (String.class == returnType && args.length == 1) {
                Object argument = args[0];
                if (argument instanceof List) {
                    List list = (List) argument;
                    int size = list.size();
                    // The offered list's order decides preference: for an offer of [h2, http/1.1]
                    // where protocols holds only http/1.1, the loop returns http/1.1. If nothing
                    // matches, the first local protocol is chosen, so protocols must be non-empty
                    // at that point.
                    for (int i = 0; i < size; i++) {
                        if (arrayList.contains(list.get(i))) {
                            this.selectedProtocol = (String) list.get(i);
                            return this.selectedProtocol;
                        }
                    }
                    result = arrayList.get(0);
                    this.selectedProtocol = (String) result;
                } else {
                    return method.invoke(this, args);
                }
            } else {
                return method.invoke(this, args);
            }
        } else if (!name.equals("protocolSelected") && !name.equals("selected")) {
            // A name matching no handled callback, or a handled name with an unexpected arity or
            // return type, is passed to method.invoke on this handler.
            return method.invoke(this, args);
        } else {
            if (args.length != 1) {
                return method.invoke(this, args);
            }
            this.selectedProtocol = (String) args[0];
        }
        return result;
    }
}
