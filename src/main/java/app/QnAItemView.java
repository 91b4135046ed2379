package app;

/**
 * Item view with a Q&amp;A button; clicks go to its listener.
 */
public class QnAItemView {
    public Listener listener;

    public interface Listener {
        void onQnAClicked();
    }
}
