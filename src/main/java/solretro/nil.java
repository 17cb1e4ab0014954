/*
 * The empty list as a singleton, printed as (); compare it by identity.
 */
package solretro;

public class nil
{
   public static final nil nil = new nil();
   
   private nil() {
   }
   
   public String toString() {
      return "()";
   }
}
