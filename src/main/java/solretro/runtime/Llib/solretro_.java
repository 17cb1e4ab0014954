/*
 * Module initialization that does nothing and returns the unspecified value.
 */
package solretro.runtime.Llib;

import solretro.unspecified;

public class solretro_
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
}
