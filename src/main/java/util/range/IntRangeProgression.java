package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeProgression extends IntIterator {
   public final int last;
   public boolean next;
   public int nextValue;
   public final int step;

   public IntRangeProgression(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasNext = true;
      // Empty when the step points away from last, e.g. first 5, last 1, step 1.
      if (step > 0 ? first > last : first < last) {
         hasNext = false;
      }

      this.next = hasNext;
      if (!hasNext) {
         first = last;
      }

      this.nextValue = first;
   }

   @Override
   public boolean hasNext() {
      return this.next;
   }

   @Override
   public int nextInt() {
      int value = this.nextValue;
      // Iteration stops only on an exact hit of last, so last must lie a whole number of steps
      // from first.
      if (value == this.last) {
         if (!this.next) {
            throw new NoSuchElementException();
         } else {
            this.next = false;
         }
      } else {
         this.nextValue += this.step;
      }

      return value;
   }
}
