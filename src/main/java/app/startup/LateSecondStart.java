/*
 * A singleton StartType value named LateSecondStart, compared by class rather than by identity.
 */
package app.startup;

import app.state.StartType;

public final class LateSecondStart extends StartType {
   public static final LateSecondStart INSTANCE = new LateSecondStart();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LateSecondStart)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A constant hash agrees with that class-based equality.
      return -126424368;
   }

   @Override
   public final String toString() {
      return "LateSecondStart";
   }
}
