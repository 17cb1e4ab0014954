package solretro;

// Made only by foreign.string_to_symbol, which interns it: one name, one symbol
public class symbol
{
   public final byte[] name;
   
   symbol(byte[] name) {
      this.name = name;
   }
   
   public String toString() {
      return foreign.display(name);
   }
}
