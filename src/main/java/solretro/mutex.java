/*
 * A named lock; foreign's bgl_mutex_lock and bgl_mutex_unlock drive its reentrant lock.
 */
package solretro;

import java.util.concurrent.locks.ReentrantLock;

public class mutex
{
   public final Object name;
   
   final ReentrantLock lock = new ReentrantLock();
   
   mutex(Object name) {
      this.name = name;
   }
}
