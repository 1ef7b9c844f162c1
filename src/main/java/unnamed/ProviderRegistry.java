/*
 * Name-keyed registry of StreamFactory objects held in a ConcurrentHashMap.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ProviderRegistry 
{
    
    public static final ProviderRegistry DEFAULT = new ProviderRegistry(new TypedCodecHandler((byte) 14), Attachment.INSTANCE);
    public final ConcurrentHashMap map = new ConcurrentHashMap();

    public ProviderRegistry(StreamFactory... clazz) {
        for (StreamFactory cls : clazz) {
            // Keys come from getName2(); if two factories share a name, the later one replaces the
            // earlier.
            this.map.put(cls.getName2(), cls);
        }
    }
}
