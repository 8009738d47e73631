/*
 * A singleton StartType value named FirstStart, compared by class rather than by identity.
 */
package app.startup;

import app.state.StartType;

public final class FirstStart extends StartType {
   public static final FirstStart INSTANCE = new FirstStart();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FirstStart)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A fixed value keeps all equal instances hashing alike.
      return 1782450570;
   }

   @Override
   public final String toString() {
      return "FirstStart";
   }
}
