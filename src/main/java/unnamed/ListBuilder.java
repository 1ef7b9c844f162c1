/*
 * Builder that accepts only non-null elements into the inherited array and, on build, returns the
 * shared empty list for zero elements, a SingletonList for one, or an EntryCollection for more.
 */
package unnamed;

import java.util.Objects;

public class ListBuilder extends BaseBuilder {

	public ListBuilder(int paramInt)
	{
		super(paramInt);
	}
	@Override
	public Builder add(Object paramE)
	{
		return addElement(paramE);
	}

	public ListBuilder addElement(Object paramE)
	{
		// null check
		paramE.getClass();

		addToArray(paramE);
		return this;
	}

	public EntryCollection build()
	{

		int size = this.size;
		if (size != 0) {
			Object[] arrayOfObject = this.contents;
			if (size != 1)
			{
				EntryCollection localEntryCollection = EntryCollection.fromArray(size, arrayOfObject);

				// The builder's size is replaced by the collection's own size once the array is
				// handed over.
				this.size = localEntryCollection.size();
				this.forceCopy = true;
				return localEntryCollection;
			}

			Object localObject = arrayOfObject[0];
			Objects.requireNonNull(localObject);

			return new SingletonList(localObject);
		}

		return EmptyList3.EMPTY;
	}
}
