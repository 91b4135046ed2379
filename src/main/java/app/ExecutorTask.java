/*
 * Pairs a Runnable with the Executor it is meant to run on, both held in final fields.
 */
package app;

import java.util.concurrent.Executor;

final class ExecutorTask {
   final Executor executor;
   final Runnable runnable;

   ExecutorTask(Executor executor, Runnable runnable) {
      this.executor = executor;
      this.runnable = runnable;
   }
}
