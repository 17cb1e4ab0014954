/*
 * The singleton result of operations with no useful value, printed #unspecified.
 */
package solretro;

public class unspecified
{
   public static final unspecified unspecified = new unspecified();
   
   private unspecified() {
   }
   
   public String toString() {
      return "#unspecified";
   }
}
