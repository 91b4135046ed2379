package o

import android.animation.TypeEvaluator
import android.util.Property
import com.google.android.material.circularreveal.CircularRevealWidget

/**
 * Material's CircularRevealWidget under the names o.ListSessionController's reveal animator uses: the reveal spec
 * is Material's RevealInfo, its property and evaluator are Material's.
 */
interface RevealWidget : CircularRevealWidget {
    /** The reveal in force (Material's revealInfo), null when none is set. */
    fun getRevealSpec(): CircularRevealWidget.RevealInfo? = revealInfo

    /** A reveal circle: its centre and radius. */
    class RevealSpec(centerX: Float, centerY: Float, radius: Float) : CircularRevealWidget.RevealInfo(centerX, centerY, radius)

    object SpecProperty {
        @JvmField
        val PROPERTY: Property<CircularRevealWidget, CircularRevealWidget.RevealInfo> =
            CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL
    }

    object SpecEvaluator {
        @JvmField
        val EVALUATOR: TypeEvaluator<CircularRevealWidget.RevealInfo> =
            CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL
    }
}
