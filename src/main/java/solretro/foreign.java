/*
 * Runtime primitives that the other classes build on: strings are UTF-8 byte arrays, symbols are
 * interned in a concurrent map keyed by their bytes, and pairs and mutexes are made here. Each
 * thread gets its own exit descriptor on first use. Errors are built by fail as failure exceptions
 * that callers throw, with a message joining the displayed procedure, message and object.
 */
package solretro;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

// The primitives of the runtime
public class foreign
{
   public static final bbool BFALSE = bbool.faux;
   
   /**
    * computeIfAbsent makes creation atomic, so two threads asking for one name get the same
    * symbol.
    */
   private static final ConcurrentHashMap<String, symbol> symbols = new ConcurrentHashMap<>();
   
   /**
    * withInitial makes a fresh descriptor on a thread's first BGL_EXITD_TOP call, so protect lists
    * are never shared between threads.
    */
   private static final ThreadLocal<exitd> exitds = ThreadLocal.withInitial(exitd::new);
   
   // The exit descriptor of a thread: the objects protected while it runs
   public static class exitd
   {
      public Object protect = nil.nil;
   }
   
   public static class failure extends RuntimeException
   {
      public final Object proc;
      public final Object msg;
      public final Object obj;
      
      failure(Object proc, Object msg, Object obj) {
         super(display(proc) + ": " + display(msg) + ": " + display(obj));
         this.proc = proc;
         this.msg = msg;
         this.obj = obj;
      }
   }
   
   public static byte[] jstring_to_bstring(String s) {
      return s.getBytes(StandardCharsets.UTF_8);
   }
   
   public static String display(Object obj) {
      // Byte arrays are decoded as UTF-8, the inverse of jstring_to_bstring; anything else, null
      // included, goes through String.valueOf.
      return obj instanceof byte[] ? new String((byte[])obj, StandardCharsets.UTF_8) : String.valueOf(obj);
   }
   
   public static byte[] string_append(byte[] s1, byte[] s2) {
      byte[] s = new byte[s1.length + s2.length];
      System.arraycopy(s1, 0, s, 0, s1.length);
      System.arraycopy(s2, 0, s, s1.length, s2.length);
      return s;
   }
   
   public static symbol string_to_symbol(byte[] s) {
      // ISO-8859-1 maps each byte to one char, so the key keeps the bytes as they are
      return symbols.computeIfAbsent(new String(s, StandardCharsets.ISO_8859_1), key -> new symbol(s));
   }
   
   public static pair MAKE_PAIR(Object car, Object cdr) {
      return new pair(car, cdr);
   }
   
   public static Object BINT(int n) {
      return Integer.valueOf(n);
   }
   
   public static boolean CBOOL(Object obj) {
      // Only the faux instance is false; nil, zero and every other object count as true.
      return obj != BFALSE;
   }
   
   public static mutex bgl_make_mutex(Object name) {
      return new mutex(name);
   }
   
   public static void bgl_mutex_lock(mutex m) {
      m.lock.lock();
   }
   
   public static void bgl_mutex_unlock(mutex m) {
      m.lock.unlock();
   }
   
   public static Object BGL_EXITD_TOP() {
      return exitds.get();
   }
   
   /**
    * Returns instead of throwing so callers can write throw fail(...) and the compiler sees the
    * branch end.
    */
   public static RuntimeException fail(Object proc, Object msg, Object obj) {
      return new failure(proc, msg, obj);
   }
}
