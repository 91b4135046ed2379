package o

/** Work that the Application runs once at start-up, after branding is set up. */
object StartupTasks {
    private val tasks = mutableListOf<Runnable>()
    private var done = false

    @JvmStatic
    @Synchronized
    fun add(task: Runnable) {
        if (done) task.run() else tasks.add(task)
    }

    @JvmStatic
    @Synchronized
    fun execute() {
        done = true
        tasks.forEach { it.run() }
        tasks.clear()
    }
}
