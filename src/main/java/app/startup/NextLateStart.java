/*
 * A singleton StartType value named NextLateStart, compared by class rather than by identity.
 */
package app.startup;

import app.state.StartType;

public final class NextLateStart extends StartType {
   public static final NextLateStart INSTANCE = new NextLateStart();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NextLateStart)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A constant hash agrees with that class-based equality.
      return -653364559;
   }

   @Override
   public final String toString() {
      return "NextLateStart";
   }
}
