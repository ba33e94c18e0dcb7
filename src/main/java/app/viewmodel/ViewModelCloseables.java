package app.viewmodel;

import android.os.Looper;

import app.util.AppUtils2;
import app.util.StringFormatter;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewModelCloseables {
  public final HashSet<Object> closeables = new HashSet<>();

  /**
   * Main thread only; the main looper's thread is cached in AppUtils2.mainThread on first use and
   * compared by identity.
   */
  public final void closeAll() {
    if (AppUtils2.mainThread == null) {
      AppUtils2.mainThread = Looper.getMainLooper().getThread();
    }
    if (Thread.currentThread() != AppUtils2.mainThread) {
      throw new IllegalStateException("Must be called on the Main thread.");
    }
    Iterator<Object> iterator = closeables.iterator();
    if (iterator.hasNext()) {
      StringFormatter.castListener(iterator.next());
      throw null;
    }
  }
}
