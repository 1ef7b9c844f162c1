/*
 * Setters that each write one of four ByteString3 parts of the wrapped QuadBytesMessage, calling
 * copyOnWrite before the write; despite the listener names, they only store values.
 */
package unnamed;

public final class ListenerForwarder extends MessageBuilder7{
    public final void setOnStartListener(ByteString3 listener){
        copyOnWrite();
        QuadBytesMessage.setPartOne((QuadBytesMessage)instance, listener);
    }

    public final void setOnStopListener(ByteString3 listener){
        copyOnWrite();
        QuadBytesMessage.setPartTwo((QuadBytesMessage)instance, listener);
    }

    public final void setOnPauseListener(ByteString3 listener){
        copyOnWrite();
        QuadBytesMessage.setPartThree((QuadBytesMessage)instance, listener);
    }

    public final void setOnResumeListener(ByteString3 listener){
        copyOnWrite();
        QuadBytesMessage.setPartFour((QuadBytesMessage)instance, listener);
    }

    public ListenerForwarder(QuadBytesMessage delegate){
        super(delegate);
    }
}
