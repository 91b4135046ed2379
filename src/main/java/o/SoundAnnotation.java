/*
 * A sound annotation that is neither rotatable nor resizable and keeps a z instance in
 * audioResource. The same instance is also registered through internal.setAnnotationResource, so
 * the field and the registration change together. A new annotation stores a copy of its bounding
 * box and the "Speaker" icon name as properties. A loaded annotation builds its z from a resource
 * id or an AudioSource. setAudioSource swaps or clears it under the object's lock, and
 * getAudioData returns bytes only when a z exists and its j() check passes.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.z;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;

public class SoundAnnotation extends AnnotationBase
{
    public z audioResource;
    
    @Override
    public final AnnotationType getType() {
        return AnnotationType.SOUND;
    }
    
    @Override
    public final boolean isRotatable() {
        return false;
    }
    
    public final void setAudioSource(final AudioSource audioSource) {
        synchronized (this) {
            // A null source clears both the field and the registered resource, after which
            // getAudioData returns null.
            if (audioSource == null) {
                this.audioResource = null;
                internal.setAnnotationResource(null);
            }
            else {
                this.audioResource = new z(this, audioSource);
                internal.setAnnotationResource(this.audioResource);
                // Metadata is applied only when the source carries it; otherwise the existing
                // properties stay as they are.
                if (audioSource.metadata != null) {
                    this.applyMetadata(audioSource.metadata);
                }
            }
        }
    }
    
    public final byte[] getAudioData() {
        // The field is read once, so j() and i() run on the same instance even if setAudioSource
        // replaces it meanwhile.
        final z audioResource = this.audioResource;
        boolean j = false;
        if (audioResource != null) {
            j = audioResource.j();
        }
        if (!j) {
            return null;
        }
        try {
            return audioResource.i();
        }
        catch (final IOException ex) {
            // Read failures are logged and reported as null, the same result as having no audio.
            PdfLog.e("PSPDFKit.Annotations", ex, "Can't retrieve audio data.");
            return null;
        }
    }
    
    @Override
    public final boolean isResizable() {
        return false;
    }
    
    @Override
    public final void onBoundsChanged(final RectF oldBounds, final RectF newBounds) {
    }
    
    public SoundAnnotation(final int pageIndex, final RectF boundingBox) {
        super(pageIndex);
        ik.a(boundingBox, "boundingBox");
        ik.a(boundingBox, "newBoundingBox");
        // Property 9 holds the bounding box, property 4000 the icon name.
        this.properties.a(9, new RectF(boundingBox));
        ik.a("Speaker", "Speaker", "Annotation icon name must not be null.");
        this.properties.a(4000, "Speaker");
    }
    
    public SoundAnnotation(final q1 annotationData, final boolean attached, final String resourceId) {
        super(annotationData, attached);
        if (resourceId != null) {
            this.audioResource = new z(this, resourceId);
            internal.setAnnotationResource(this.audioResource);
        }
    }
    
    public SoundAnnotation(final q1 annotationData, final AudioSource audioSource) {
        // This constructor always passes attached as true, unlike the one that takes the flag.
        super(annotationData, true);
        if (audioSource != null) {
            this.audioResource = new z(this, audioSource);
            internal.setAnnotationResource(this.audioResource);
        }
    }
}
