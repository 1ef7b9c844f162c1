/*
 * Combines child filters under an operator code, where 1 counts as a conjunction in isAnd and 2 is
 * the only other code getCanonicalId accepts. The canonical id doubles as toString.
 * getFlattenedFilters gathers leaf filters recursively and caches them. equals and hashCode both
 * depend only on the operator and the child list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CompoundFilter extends Filter {
   public final ArrayList children;
   public final int operator;
   /**
    * Null until the first getFlattenedFilters call and never cleared afterwards, so it relies on
    * children not changing.
    */
   public ArrayList cachedFlattened;

   public CompoundFilter(int operator, List filters) {
      super();
      // The list is copied, so later edits to the caller's list cannot change this filter.
      this.children = new ArrayList(filters);
      this.operator = operator;
   }

   public final boolean isAnd() {
      boolean and;
      if (this.operator == 1) {
         and = true;
      } else {
         and = false;
      }

      return and;
   }

   @Override
   public final String getCanonicalId() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.children.iterator();

      // Looks for a nested CompoundFilter. Finding one, or having a non-AND operator, leads to the
      // parenthesized form.
      while(true) {
         if (!iterator.hasNext()) {
            // A flat conjunction is written as the plain concatenation of its children.
            if (this.isAnd()) {
               // Example: AND of children with ids "a>1" and "b<2" yields "a>1b<2".
               iterator = this.children.iterator();

               while(iterator.hasNext()) {
                  builder.append(((Filter)iterator.next()).getCanonicalId());
               }

               return builder.toString();
            }
            break;
         }

         if (iterator.next() instanceof CompoundFilter) {
            break;
         }
      }

      String prefix;
      int operator = this.operator;
      if (operator != 1) {
         if (operator != 2) {
            // Any operator other than 1 or 2 ends in a NullPointerException.
            throw null;
         }

         prefix = "";
      } else {
         prefix = "and";
      }

      // Children are joined with commas using their toString. Operator 2 gives "(x,y)" and an AND
      // with a nested compound gives "and(x,y)".
      return builder.append(prefix.concat("(")).append(TextUtils.join(",", this.children)).append(")").toString();
   }

   @Override
   public final List getFlattenedFilters() {
      ArrayList cached = this.cachedFlattened;
      if (cached != null) {
         // Callers get a read-only view, so the cache cannot be altered through it.
         return Collections.unmodifiableList(cached);
      } else {
         this.cachedFlattened = new ArrayList();
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Filter child = (Filter)iterator.next();
            this.cachedFlattened.addAll(child.getFlattenedFilters());
         }

         return Collections.unmodifiableList(this.cachedFlattened);
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = false;
      if (other != null) {
         if (other instanceof CompoundFilter) {
            CompoundFilter filter = (CompoundFilter)other;
            if (this.operator == filter.operator) {
               if (this.children.equals(filter.children)) {
                  equal = true;
               }
            }
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Built from the same two values equals compares, so equal filters hash alike.
      return (ActionNames.ordinal(this.operator) + 1147) * 31 + this.children.hashCode();
   }

   @Override
   public final String toString() {
      return this.getCanonicalId();
   }
}
