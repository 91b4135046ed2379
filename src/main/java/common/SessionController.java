package common;

/** A session that its controller closes (common.SessionClickListener closes it on a click). */
public interface SessionController {
    void close();

    static void closeSession(SessionController controller) {
        controller.close();
    }
}
