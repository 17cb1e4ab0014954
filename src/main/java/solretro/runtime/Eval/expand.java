/*
 * Holds the expander's error entry, which always throws a foreign failure; module initialization
 * does nothing and returns unspecified.
 */
package solretro.runtime.Eval;

import solretro.foreign;
import solretro.unspecified;

public class expand
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   public static Object BgL_expandzd2errorzd2(Object proc, Object msg, Object obj) {
      throw foreign.fail(proc, msg, obj);
   }
}
