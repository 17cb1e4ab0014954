package solretro.runtime.Llib;

import solretro.unspecified;

/**
 * Module with only an initializer, which does nothing and returns unspecified.
 */
public class thread
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
}
