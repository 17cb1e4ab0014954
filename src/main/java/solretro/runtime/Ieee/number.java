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
      Number num = (Number)n;
      if (num instanceof Double) {
         return foreign.jstring_to_bstring(num.toString());
      }
      return foreign.jstring_to_bstring(Long.toString(num.longValue(), (Integer)radix));
   }
}
