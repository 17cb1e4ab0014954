/*
 * Two singleton booleans, printed #t and #f; the private constructor allows no others, so ==
 * compares them.
 */
package solretro;

public class bbool
{
   public static final bbool faux = new bbool();
   public static final bbool vrai = new bbool();
   
   private bbool() {
   }
   
   public String toString() {
      return this == vrai ? "#t" : "#f";
   }
}
