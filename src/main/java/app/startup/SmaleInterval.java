/*
 * A singleton StartType value named SmaleInterval, compared by class rather than by identity.
 */
package app.startup;

import app.state.StartType;

public final class SmaleInterval extends StartType {
   public static final SmaleInterval INSTANCE = new SmaleInterval();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SmaleInterval)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A constant hash agrees with that class-based equality.
      return 1461068013;
   }

   @Override
   public final String toString() {
      return "SmaleInterval";
   }
}
