/*
 * Answers configuration queries from a fixed association list mapping symbols to sizes.
 */
package solretro.runtime.Llib;

import solretro.bbool;
import solretro.foreign;
import solretro.nil;
import solretro.pair;

public class bconfigure
{
   // Fixnums are Java ints, elongs Java longs
   private static final pair table = foreign.MAKE_PAIR(entry("int-size", 32), foreign.MAKE_PAIR(entry("elong-size", 64), nil.nil));
   
   private static pair entry(String key, int value) {
      return foreign.MAKE_PAIR(foreign.string_to_symbol(foreign.jstring_to_bstring(key)), foreign.BINT(value));
   }
   
   public static Object BgL_bigloozd2configzd2(Object key) {
      for (Object rest = table; rest instanceof pair; rest = ((pair)rest).cdr) {
         pair binding = (pair)((pair)rest).car;
         // Symbols are interned, so == finds the key: int-size gives 32, elong-size 64, and any
         // unknown key falls through to #f.
         if (binding.car == key) {
            return binding.cdr;
         }
      }
      return bbool.faux;
   }
}
