package solretro.runtime.Eval;

import solretro.unspecified;

public class progn
{
   public static Object BgL_modulezd2initializa7ationz75(int checksum, byte[] from) {
      return unspecified.unspecified;
   }
   
   // This runtime's pairs carry no source location to pass on
   public static Object evepairify(Object form, Object source) {
      return form;
   }
}
