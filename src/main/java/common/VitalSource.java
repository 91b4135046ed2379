/*
 * Hands values of type T to the reader passed into read.
 */
package common;

public interface VitalSource<T> {
  void read(MemoryVitalReader<? super T> vitalReader);
}
