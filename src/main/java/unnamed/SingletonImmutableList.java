/*
 * One-element immutable set: size is 1, contains and hashCode defer to the element, and both
 * iterator methods yield it through a SentinelIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableList extends ImmutableSet{
	public final transient Object element;

	public SingletonImmutableList(Object o){
		super((byte) 5);
		element=o;
	}

	@Override
	public final BaseIterator newIterator(){
		return new SentinelIterator(element);
	}

	@Override
	public final ImmutableList6 asList(){
		// A null element is reported to failNull with a message built from index 0, and null is
		// returned; otherwise a one-item list is built from the array.
		Object[] arr=new Object[]{
			element
		};

		for(int i=0;i < 1;i++){
			IndexedListIterator6 it=ImmutableList6.EMPTY_ITERATOR;
			
			if(arr[i] == null){
				TaggedAdapter.failNull(StringFormat.format(i, "at index "));
				return null;
			}
		}

		return ImmutableList6.construct(1, arr);
	}

	@Override
	public final boolean contains(Object o){
		// Requires a non-null element, since equals is called on it.
		return element.equals(o);
	}

	@Override
	public final int hashCode(){
		return element.hashCode();
	}

	@Override
	public final Iterator iterator(){
		return new SentinelIterator(element);
	}

	@Override
	public final int copyTo(Object[] arr){
		arr[0] = element;
		return 1;
	}

	@Override
	public final int size(){
		return 1;
	}

	@Override
	public final String toString(){
		return MathUtils.join(
			"[", 
			element.toString(),
			"]"
		);
	}
}
