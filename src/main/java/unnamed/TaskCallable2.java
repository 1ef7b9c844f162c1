/*
 * Runs one of five tasks chosen by kind, casting the stored task object to whatever that kind
 * needs. Kind 3 returns a random UUID string and ignores the task. Kind 2 waits on a latch, kind 1
 * gathers filter paths into a set, kind 0 reports the activity fully drawn, and any other kind
 * builds a read-only filter list that includes an ordering on "__name__". Every Throwable, checked
 * ones such as InterruptedException included, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

public final class TaskCallable2 implements Computation {
  public final byte kind;
  public final Object task;

  public TaskCallable2(Object task, byte kind) {
    this.task = task;
    this.kind = kind;

  }

  @Override
  public final Object invoke() {
    try {

      byte kind = this.kind;
      Object task = this.task;

        switch (kind) {
          case 3:
            return UUID.randomUUID().toString();
          case 2:
            ((Dependency) task).latch.await();
            return Unit.INSTANCE;
          case 1:
            ResourcePath2[] path2Array = ((CompositeFilter) task).filters;
            Collection path2Collection = new ArrayList(path2Array.length);
            for (ResourcePath2 path2 : path2Array) {
              path2Collection.add(path2.getPath());
            }
            // Collecting into a HashSet merges duplicate paths.
            HashSet pathSet = new HashSet(MapUtils.mapCapacity(Partitions.partition(path2Collection, 12)));
            ArraysJvm.toCollection(path2Collection, pathSet);
            return pathSet;
          case 0:
            ((ReportingActivity) task).reportFullyDrawn();
            return null;
          default:
            FilterHolder filterHolder = (FilterHolder)task;

            ImmutableBuilder immutableListBuilder = new ImmutableBuilder(10);

            // Records whether an ordering filter has been emitted. Before the first
            // LimitExpression, if none has been, MatchFilter.DEFAULT is inserted, so [A, Limit]
            // becomes [A, DEFAULT, Limit]. A list with neither gets DEFAULT at the end, so [A]
            // becomes [A, DEFAULT].
            boolean hasKeyField = false;

                    for (Object filter : filterHolder.filters) {
                      if (filter instanceof LimitExpression) {
                        if (!hasKeyField) {
                          immutableListBuilder.add(MatchFilter.DEFAULT);
                        }
                        immutableListBuilder.add((LimitExpression) filter);
                        hasKeyField = true;
                        continue;
                      }
                      if (filter instanceof MatchFilter) {
                        MatchFilter matchFilter = (MatchFilter) filter;
                        FieldSorter[] fieldSorterArray = matchFilter.sorters;
                        int index = 0;

                                // Searches for a sorter keyed on "__name__"; after the loop, index
                                // is -1 if none was found.
                                for (int length = fieldSorterArray.length; index < length; ++index) {
                                  FieldSorter fieldSorter = fieldSorterArray[index];
                                  FieldKey fieldKey = fieldSorter.resolver instanceof FieldKey ? (FieldKey) fieldSorter.resolver : null;
                                  if (SentinelUtils.equalsNullable(fieldKey != null ? fieldKey.fieldName : null, "__name__")) {
                                    break;
                                  }
                                }
                                if (index >= fieldSorterArray.length) {
                                  index = -1;
                                }

                        if (index < 0) {
                          // Append the key field as the final ascending sort.
                          List sorterList = Arrays.asList(fieldSorterArray);
                          FieldSorter[] extendedSorters = (FieldSorter[]) ArraysJvm.sortedBy((Collection) sorterList, new FieldSorter(FieldKey.DEFAULT, SortDirection.ASCENDING)).toArray(new FieldSorter[0]);
                          matchFilter = new MatchFilter(extendedSorters, matchFilter.options);
                        }
                        // Counts as the ordering filter whether or not it had to be extended.
                        immutableListBuilder.add(matchFilter);
                        hasKeyField = true;
                        continue;
                      }
                      immutableListBuilder.add((FilterBase) filter);
                    }
                    if (!hasKeyField) {
                      immutableListBuilder.add(MatchFilter.DEFAULT);
                    }

            // The builder is checked, then frozen before it is returned.
            immutableListBuilder.checkMutable();
            immutableListBuilder.readOnly = true;
            return immutableListBuilder.length <= 0 ? (Object) ImmutableBuilder.EMPTY : immutableListBuilder;
        }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as InterruptedException) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type, so the compiler needs no throws clause, and at runtime
    // the original Throwable is thrown as it is.
    throw (T) thrown;
  }
}
