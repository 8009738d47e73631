/*
 * A singleton StartType value named NextStart, compared by class rather than by identity.
 */
package app.startup;

import app.state.StartType;

public final class NextStart extends StartType {
   public static final NextStart INSTANCE = new NextStart();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NextStart)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A fixed value keeps all equal instances hashing alike.
      return 1407725623;
   }

   @Override
   public final String toString() {
      return "NextStart";
   }
}
