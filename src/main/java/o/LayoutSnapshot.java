/*
 * Abstract snapshot of the runtime environment, made of three parts: the process, the device and
 * the current thread. Every member is an abstract accessor with no parameters, so subclasses
 * supply all the values.
 */
package o;

public abstract class LayoutSnapshot {
   public abstract ProcessInfo processInfo();

   public abstract DeviceInfo deviceInfo();

   public abstract ThreadInfo threadInfo();

   /**
    * Name, daemon flag and state text of a thread.
    */
   public abstract static class ThreadInfo {
      public abstract String name();

      public abstract boolean isDaemon();

      public abstract String state();
   }

   /**
    * Hardware and system values of the device: API level, model, screen width, memory totals,
    * tablet flag, locale and core count.
    */
   public abstract static class DeviceInfo {
      public abstract int apiLevel();

      public abstract String model();

      public abstract String manufacturer();

      public abstract int screenWidth();

      public abstract long totalMemory();

      public abstract long freeMemory();

      public abstract boolean isTablet();

      public abstract String locale();

      public abstract int cores();
   }

   /**
    * Identity of the running process: names, version, package, pid and ABI.
    */
   public abstract static class ProcessInfo {
      public abstract String name();

      public abstract String version();

      public abstract String packageName();

      public abstract int pid();

      public abstract String processName();

      public abstract String abi();
   }
}
