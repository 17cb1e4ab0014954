package solretro;

public class configure
{
   // This runtime has neither finalizers nor weak pointers
   public static final boolean BGL_AUTO_FINALIZER = false;
}
