/*
 * Each funcall entry and apply fail by default with the procedure, the expected arity and the
 * given count; subclasses override the entries they support.
 */
package solretro;

// A procedure value; a subclass answers the argument counts it has an entry for
public class procedure
{
   public int index;
   public int arity;
   
   public Object funcall1(Object arg) {
      throw wrongArity(1);
   }
   
   public Object funcall2(Object first, Object second) {
      throw wrongArity(2);
   }
   
   public Object funcall3(Object first, Object second, Object third) {
      throw wrongArity(3);
   }
   
   public Object apply(Object args) {
      int count = 0;
      // Counts the pairs of the argument list, so (a b) gives 2; an improper tail is not counted.
      for (Object rest = args; rest instanceof pair; rest = ((pair)rest).cdr) {
         count++;
      }
      throw wrongArity(count);
   }
   
   private RuntimeException wrongArity(int given) {
      return foreign.fail(this, foreign.jstring_to_bstring("wrong number of arguments, expected " + arity), foreign.BINT(given));
   }
}
