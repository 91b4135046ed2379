package o

/**
 * The replication of the app's local document stores to the event server. No store of the build is
 * replicated (the couch store the first commit names is gone: SaveAttach logs its removal), so a
 * flush has nothing to send.
 */
class ReplicationController {
    fun flush(force: Boolean) {}
}
