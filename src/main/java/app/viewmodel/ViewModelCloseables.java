/*
 * Keeps cleared-listeners in a HashSet and notifies them from closeAll, which must run on the main
 * thread. A listener added twice is stored and notified once, and the notification order is not
 * defined.
 */
package app.viewmodel;

import android.os.Looper;

import app.util.AppUtils2;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewModelCloseables implements ViewModelLifecycle {
  public final HashSet<Object> closeables = new HashSet<>();

  @Override
  public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
    closeables.add(listener);
  }

  @Override
  public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
    closeables.remove(listener);
  }

  public final void closeAll() {
    // The main thread is looked up once from the main Looper and cached in a shared static field.
    if (AppUtils2.mainThread == null) {
      AppUtils2.mainThread = Looper.getMainLooper().getThread();
    }
    // Off the main thread this throws before any listener runs.
    if (Thread.currentThread() != AppUtils2.mainThread) {
      throw new IllegalStateException("Must be called on the Main thread.");
    }
    Iterator<Object> iterator = closeables.iterator();
    while (iterator.hasNext()) {
      ((RetainedLifecycle.OnClearedListener) iterator.next()).onCleared();
    }
  }
}
