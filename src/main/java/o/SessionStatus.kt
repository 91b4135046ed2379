package o

/** The status of a node session, as o.RenewSessionUseCase.RenewState holds it; no file names its values. */
class SessionStatus {
    enum class State
}
