/*
 * Filter named "documents" over an array of resource paths. getValues maps each path through
 * NodeUtil.encodeValue. getDescription lists the paths in sorted order. equals compares paths and
 * operator.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CompositeFilter extends FilterBase {

	public final ResourcePath2[] paths;

	public CompositeFilter(ResourcePath2[] filters, FilterOp op) {
	super("documents", op);

	this.paths = filters;
	TaskCallable2 callable2 = new TaskCallable2(this, (byte) 1);
	new Publisher(callable2);
	}

	@Override
	public final StreamValue getValues(SplitterBase splitter) {
	StreamValue sequence = ArrayUtils.asSequence(paths);
	ExceptionRouteFunction route = new ExceptionRouteFunction(1, NodeUtil.INSTANCE, NodeUtil.class, "encodeValue", "encodeValue(Lcom/google/firebase/firestore/model/ResourcePath;)Lcom/google/firestore/v1/Value;", 0, (byte) 1);
	return new MappedStream(sequence, route, (byte) 1);
	}

	@Override
	public final String getDescription() {
	// Sorting works on a copy, so the stored order is kept. An empty array is used as is, and a
	// single element is copied but not sorted.
	Comparable[] sortedArray, array = (Comparable[]) paths;
	sortedArray = array;
	array.getClass();
	if (array.length != 0) {
		Object copy = Arrays.copyOf(array, array.length);
		sortedArray = (Comparable[]) copy;
		if (array.length > 1)
			Arrays.sort((Comparable[]) copy);
	}

	List list = Arrays.asList(sortedArray);
	list.getClass();
	// Yields the name then the paths in brackets, so paths b and a give name(a,b).
	return new StringBuilder(name).append('(').append(Iterables.joinToString((Iterable) list, ",", null, null, null, 62)).append(')').toString();
	}

	@Override
	public final boolean equals(Object o) {
	if (this == o)
		return true;

	if (!(o instanceof CompositeFilter))
		return false;

	CompositeFilter other = (CompositeFilter) o;

	ResourcePath2[] otherPaths = other.paths;
	// Arrays.equals checks order too, so the same paths in another order are unequal.
	if (!Arrays.equals(paths, otherPaths))
		return false;

	if (!SentinelUtils.equalsNullable(operator, other.operator))
		return false;

	return true;
	}

	@Override
	public final int hashCode() {
	int i = Arrays.hashCode(paths);
	operator.getClass();
	// Result is 31 times the paths hash plus the empty map's hash. The operator only gets a null
	// check through getClass.
	return HashedImmutableMap.EMPTY.hashCode() + i * 31;
	}
}
