/*
 * A number predicate and conversion of a number to a byte string.
 */
package solretro.runtime.Ieee;

import solretro.foreign;
import solretro.unspecified;

public class number
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   public static boolean BgL_numberzf3zf3(Object obj) {
      return obj instanceof Number;
   }
   
   public static byte[] BgL_numberzd2ze3stringz31(Object n, Object radix) {
      // Truncates to long first, so 2.7 in radix 10 gives "2", and 255 in radix 16 gives "ff"; the
      // radix must be a boxed Integer.
      return foreign.jstring_to_bstring(Long.toString(((Number)n).longValue(), (Integer)radix));
   }
}
