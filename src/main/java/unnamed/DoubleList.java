/*
 * Random-access list base for double values; subclasses supply add.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class DoubleList extends AbstractTypedList implements RandomAccess, Sequenced {
        public abstract void add(double value);
    
        protected DoubleList() {
            super(false);
        }
    

}
