package o;

/**
 * Builder returning itself from every call.
 */
public abstract class CpuTicksBuilder {

  /**
   * Sets the total ticks.
   *
   * @return a {@code CpuTicksBuilder}
   */
  public abstract CpuTicksBuilder setTotalTicks(int TotalTicks);

  /**
   * Sets the idle ticks.
   *
   * @return a {@code CpuTicksBuilder}
   */
  public abstract CpuTicksBuilder setIdleTicks(int IdleTicks);

  /**
   * Finishes the builder.
   *
   * @return a {@code CpuTicksBuilder}
   */
  public abstract CpuTicksBuilder build();
}
