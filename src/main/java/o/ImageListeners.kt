package o

import android.util.Size
import androidx.camera.core.ImageProxy
import androidx.camera.core.SettableImageProxy
import androidx.camera.core.impl.ImageReaderProxy
import com.google.common.util.concurrent.AbstractFuture

/** The image listeners of o.CaptureProcessorPipeline. */
object ImageListeners {

    /**
     * Hands each image of the pipeline's intermediate reader on to its second node, on the pipeline's executor: with
     * the source image's info (its capture id among its tags), as a bundle of that one capture; an image without a
     * source capture is closed. Then the pipeline is idle again and may finish closing.
     */
    class OnImageAvailable(private val pipeline: CaptureProcessorPipeline) : ImageReaderProxy.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReaderProxy) {
            val image = reader.acquireNextImage()
            val source = pipeline.imageProxy
            pipeline.imageProxy = null
            pipeline.executor.execute {
                try {
                    val tags = source?.imageInfo?.tagBundle
                    val captureId = tags?.listKeys()?.firstOrNull()?.let { tags.getTag(it) as? Int }
                    if (image != null && source != null && captureId != null) {
                        val processed = SettableImageProxy(image, Size(image.width, image.height), source.imageInfo)
                        pipeline.secondNode.process(CaptureBundle(captureId, processed))
                    } else {
                        image?.close()
                    }
                } finally {
                    synchronized(pipeline.lock) { pipeline.processing = false }
                    pipeline.closeIfReady()
                }
            }
        }
    }

    /** A bundle of one capture: its id and its image. */
    class CaptureBundle(private val captureId: Int, image: ImageProxy) : ActivationViews {
        private val page = CapturedPage(image)

        override fun pageIds(): List<Int> = listOf(captureId)

        override fun pageAt(index: Int): PageSource<ActivationPage> = ReadyPage<ActivationPage>().apply {
            if (index == captureId) complete(page) else fail(IllegalArgumentException("No capture $index in the bundle"))
        }
    }

    private class CapturedPage(private val image: ImageProxy) : ActivationPage {
        override fun getImageProxy(): ImageProxy = image
    }

    /** A page future that is done when it is made. */
    private class ReadyPage<T> : AbstractFuture<T>(), PageSource<T> {
        fun complete(value: T) = set(value)

        fun fail(error: Throwable) = setException(error)
    }
}
