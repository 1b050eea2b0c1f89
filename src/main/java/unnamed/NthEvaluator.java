/*
 * Tests whether a node's 1-based position among its parent's children fits step·n+offset for some
 * n ≥ 0, optionally counting only siblings with one label. When fromEnd is true, position counts
 * from the first sibling; when false, it counts from the last. A node without a parent counts as
 * the only child, at position 1.
 */
package unnamed;

/**
 * Implements the various css3 :nth-* pseudo selectors.
 */
public class NthEvaluator implements Evaluator {
   public int step;
   public int offset;
   public boolean fromEnd;
   public boolean ofType;
   public String typeName;

   public NthEvaluator(int step, int offset, boolean fromEnd, boolean ofType, String typeName) {
      this.step = step;
      this.offset = offset;
      this.fromEnd = fromEnd;
      this.ofType = ofType;
      this.typeName = typeName;
   }

   @Override
   public boolean matches(Element2 root, Node2 node) {
      // The filter is the node's own label when ofType is set and typeName is null, otherwise
      // typeName. With ofType false and typeName null, every sibling is counted.
      String s = this.ofType && this.typeName == null ? node.getLabel() : this.typeName;
      ArtworkSource p = node.parent;
      int pos;
      int count;
      if (p != null) {
         pos = 0;
         count = 0;
         // pos is recorded before the label filter, so it equals the number of matching siblings
         // that precede the node. Identity, not equality, locates the node.
         for (BaseModel child : p.getArtworks()) {
            BaseModel sibling = (Node2) child;
            if (sibling == node)
               pos = count;
            if (s != null && !sibling.getLabel().equals(s))
               continue;
            count++;
         }
      } else {
         pos = 0;
         count = 1;
      }
      // Converts to 1-based. For example, with three matching siblings and the node second,
      // fromEnd gives 1+1=2 and the other direction gives 3−1=2.
      pos = this.fromEnd ? pos + 1 : count - pos;

      if (this.step == 0) {
         return pos == this.offset;
      } else {
         // For 2n+1, pos 3 gives 2%2=0 and 2/2=1≥0, so it matches, while pos 2 fails. For −n+3,
         // pos 2 gives (−1)/(−1)=1, so it matches, but pos 4 gives −1 and fails.
         return (pos - this.offset) % this.step == 0 && (pos - this.offset) / this.step >= 0;
      }
   }

   @Override
   public String toString() {
      // Prints "nth-child" when fromEnd is true and "nth-last-child" otherwise. %+d always shows a
      // sign, so step 2 with offset −1 prints "2n-1".
      return this.ofType ? String.format("nth-%schild(%dn%+d of type <%s>)", this.fromEnd ? "" : "last-", this.step, this.offset, this.typeName) : String.format("nth-%schild(%dn%+d)", this.fromEnd ? "" : "last-", this.step, this.offset);
   }
}
