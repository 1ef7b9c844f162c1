/*
 * Final subclass of WrapperBase that only passes its wrapped value to the superclass constructor.
 */
package unnamed;

public final class ParamWrapper extends WrapperBase {

    public ParamWrapper(WrappedValue value) {
        super(value);
    }

}
