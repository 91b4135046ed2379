// Stand-in for PSPDFKit's AudioView (PSPDFKit is not served by any registry): the player bar of a sound annotation.
package com.pspdfkit.ui.audio;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioView extends FrameLayout {
    /** Told when the player bar is being prepared. */
    public interface IconCompatParcelizer {
        void onPrepareAudioInspector(AudioView view);
    }

    /** The keep-screen-on request held while playing. */
    public com.pspdfkit.internal.ui.a.b RemoteActionCompatParcelizer;
    public final List<IconCompatParcelizer> read = new ArrayList<>();

    public AudioView(Context context) {
        super(context);
    }
}
