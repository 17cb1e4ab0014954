/*
 * Structural equality over numbers, byte strings and pairs; everything else is equal only to
 * itself.
 */
package solretro.runtime.Ieee;

import solretro.pair;
import solretro.unspecified;

import java.util.Arrays;

public class equiv
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   public static boolean BgL_equalzf3zf3(Object a, Object b) {
      if (a == b) {
         return true;
      } else if (a instanceof Number) {
         // Numbers compare by equals, so Integer 1 and Long 1 are unequal.
         return a.equals(b);
      } else if (a instanceof byte[]) {
         return b instanceof byte[] && Arrays.equals((byte[])a, (byte[])b);
      } else if (a instanceof pair && b instanceof pair) {
         // Recurses on car then cdr, once per element along a list's spine.
         return BgL_equalzf3zf3(((pair)a).car, ((pair)b).car) && BgL_equalzf3zf3(((pair)a).cdr, ((pair)b).cdr);
      } else {
         // Distinct symbols, booleans and other objects are unequal, since identical ones returned
         // at the first test.
         return false;
      }
   }
}
