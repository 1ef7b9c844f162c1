package unnamed;

public final class ObjectCastHandler implements Encoder {

    @Override
    public final void a(Object target, Object value) {
        if(target == null) {
            m09 context = (m09) value;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    public final static ObjectCastHandler INSTANCE;

    static {
        INSTANCE = new ObjectCastHandler();
        knf.s(
            knf.k(bzg.class, 
                knf.o(5, 
                    knf.k(bzg.class, 
                        knf.o(4, 
                            knf.k(bzg.class, 
                                knf.o(3, 
                                    knf.k(bzg.class, 
                                        knf.o(2, 
                                            knf.k(bzg.class, 
                                                new vtg(1)
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            )
        );
    }
}
