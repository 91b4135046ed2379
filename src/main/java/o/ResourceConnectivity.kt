package o

/**
 * Connectivity of a resource; its Writer is what an ActivityHook callback receives.
 */
interface ResourceConnectivity {
    interface Writer
}
