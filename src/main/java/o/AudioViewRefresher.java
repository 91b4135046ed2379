/*
 * Runnable that recomputes an AudioView's RemoteActionCompatParcelizer value through qb.a, then
 * tells each of the view's listeners that the audio inspector is being prepared.
 */
package o;

import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewRefresher implements Runnable {
    private AudioView audioView;

    @Override
    public final void run() {
        AudioView view = audioView;
        view.RemoteActionCompatParcelizer = qb.a(view.getContext(), view.RemoteActionCompatParcelizer);
        // Listeners run after the reassignment, so they see the new value.
        for (AudioView.IconCompatParcelizer listener : view.read) {
            listener.onPrepareAudioInspector(view);
        }
    }

    public AudioViewRefresher(AudioView view) {
        super();
        audioView = view;
    }
}
