/*
 * Module with only an initializer, which does nothing and returns unspecified.
 */
package solretro.runtime.Ieee;

import solretro.unspecified;

public class output
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
}
