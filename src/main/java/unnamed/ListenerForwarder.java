package unnamed;

public final class ListenerForwarder extends BaseWrapper3{
    public final void setOnStartListener(Listener listener){
        // All four setters call copyOnWrite before writing to instance. New setters should keep
        // the same order.
        copyOnWrite();
        QuadBytesMessage.setPartOne((QuadBytesMessage)instance, listener);
    }

    public final void setOnStopListener(Listener listener){
        copyOnWrite();
        QuadBytesMessage.setPartTwo((QuadBytesMessage)instance, listener);
    }

    public final void setOnPauseListener(Listener listener){
        copyOnWrite();
        QuadBytesMessage.setPartThree((QuadBytesMessage)instance, listener);
    }

    public final void setOnResumeListener(Listener listener){
        copyOnWrite();
        QuadBytesMessage.setPartFour((QuadBytesMessage)instance, listener);
    }

    public ListenerForwarder(Delegate delegate){
        super(delegate);
    }
}
