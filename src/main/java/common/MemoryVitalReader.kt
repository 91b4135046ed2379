package common

/** What a common.VitalSource hands its values to; no file reads a member of it. */
interface MemoryVitalReader<T>
