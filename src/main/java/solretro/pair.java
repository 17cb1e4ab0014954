/*
 * A mutable cons cell; toString prints proper lists as (a b c) and an improper tail after a dot.
 */
package solretro;

public class pair
{
   public Object car;
   public Object cdr;
   
   pair(Object car, Object cdr) {
      this.car = car;
      this.cdr = cdr;
   }
   
   public String toString() {
      StringBuilder text = new StringBuilder("(").append(foreign.display(car));
      Object rest = cdr;
      for (; rest instanceof pair; rest = ((pair)rest).cdr) {
         text.append(' ').append(foreign.display(((pair)rest).car));
      }
      // Example: car 1 and cdr 2 leave rest as 2, not nil, so the pair prints (1 . 2).
      if (rest != nil.nil) {
         text.append(" . ").append(foreign.display(rest));
      }
      return text.append(')').toString();
   }
}
