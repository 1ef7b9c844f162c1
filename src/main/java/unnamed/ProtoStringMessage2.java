/*
 * Lite protobuf-style message with a string label and a repeated item list. A single default
 * instance is created and registered in the static block. dynamicMethod answers the
 * generated-message runtime's numbered requests for the schema, new instances, a builder, the
 * default instance and a shared parser.
 */
package unnamed;

import java.util.List;

public final class ProtoStringMessage2 extends GeneratedMessage
{
    private static volatile MessageParser3 parser;

    private static final ProtoStringMessage2 defaultInstance;

    private int bitField0;
    /**
     * Both fields start empty, with label_ as an empty string and itemList_ as the shared empty
     * list.
     */
    private String label_= "";
    private ModifiableList itemList_= GrowableList.EMPTY;


    static
    {
        ProtoStringMessage2 temp= new ProtoStringMessage2();

        defaultInstance = temp;
        GeneratedMessage.registerDefaultInstance(ProtoStringMessage2.class, temp);
    }

    @Override
    public final Object dynamicMethod(int operation)
    {
        // Operations are numbered from 1 and shifted down by one. Operation 1 returns byte 1, 3
        // returns the schema, 4 returns a new instance, 5 returns a builder wrapping the default,
        // 6 returns the default instance, and 7 returns the parser.
        switch (operation - 1)
        {
            case 0:
            {
                return (byte) 1;
            }
            case 2:
            {
                return new FieldInfo(defaultInstance, "", new Object[] { "", "", "", SettingsMessage4.class});
            }
            case 3:
            {
                return new ProtoStringMessage2();
            }
            case 4:
            {
                return new LiteWrapper(defaultInstance);
            }
            case 5:
            {
                return defaultInstance;
            }
            case 6:
            {
                MessageParser3 p = parser;
                // Double-checked lazy creation: the volatile field is read again under the class
                // lock, so only one parser is ever published.
                if (p == null)
                {
                    synchronized (ProtoStringMessage2.class)
                    {
                        p = parser;
                        if (p == null)
                        {
                            p= new DefaultMessageParser(defaultInstance);
                            parser = p;
                        }
                    }
                }
                return p;
            }
        }
        // Any operation not listed above, including 2, ends here and raises NullPointerException.
        throw null;
    }

    public final String getLabel()
    {
        return this.label_;
    }

    public final List getItemList()
    {
        return this.itemList_;
    }
}
