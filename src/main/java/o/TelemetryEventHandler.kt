package o

/** The telemetry event handler that o.TelemetryHandlerFactory makes as its service; no file calls a member of it. */
class TelemetryEventHandler
