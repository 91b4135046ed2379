/*
 * Builds the views of a fast scroller: a handle view with an inset background and a size that
 * swaps with orientation, and an inflated label whose TextView and offset the scroller reads. The
 * handle and label are kept in fields, so createHandleView and createLabelView must run before
 * getLabelOffset, getLabelTextView or createLabelFadeController use them. Only the label gets a
 * fade controller; the handle's is null.
 */
package o;

import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FastScrollHandle extends FastScrollViewProvider {

    private View containerView;
    private View inflatedView;

    @Override
    public View createHandleView() {
        containerView = new View(scroller.getContext());

        // With orientation 1 the inset goes on the left and right edges; otherwise it goes on the
        // top and bottom edges.
        int verticalInset = scroller.orientation == 1
                ? 0
                : scroller.getContext().getResources()
                .getDimensionPixelSize(2131165406);
        int horizontalInset = scroller.orientation != 1
                ? 0
                : scroller.getContext().getResources()
                .getDimensionPixelSize(2131165406);
        InsetDrawable backgroundDrawable = new InsetDrawable(
                DrawableLoader.load(scroller.getContext(),
                        com.prirero.sisii16.R.drawable.fastscroll__default_handle),
                horizontalInset, verticalInset, horizontalInset, verticalInset
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            containerView.setBackground(backgroundDrawable);
        } else {
            //noinspection deprecation
            containerView.setBackgroundDrawable(backgroundDrawable);
        }

        // The two dimensions trade places with orientation, so the handle's width in orientation 1
        // equals its height in the other orientation.
        int width = scroller.getContext().getResources()
                .getDimensionPixelSize(scroller.orientation == 1
                        ? 2131165403
                        : 2131165405);
        int height = scroller.getContext().getResources()
                .getDimensionPixelSize(scroller.orientation == 1
                        ? 2131165405
                        : 2131165403);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        containerView.setLayoutParams(layoutParams);

        return containerView;
    }

    @Override
    public View createLabelView(ViewGroup parent) {
        inflatedView = LayoutInflater
                .from(scroller.getContext())
                .inflate(2131624066,
                        parent,
                        false);
        return inflatedView;
    }

    @Override
    public TextView getLabelTextView() {
        // Casts the inflated root, so the label layout's root must be a TextView.
        return (TextView) inflatedView;
    }

    @Override
    public int getLabelOffset() {
        int handleSize;
        if (scroller.orientation == 1) {
            // Half the handle's size minus the label's full size along the scroll axis; a
            // 100-pixel handle and a 30-pixel label give 50 - 30 = 20.
            handleSize = (int) (containerView.getHeight() / 2f - inflatedView.getHeight());
        } else {
            handleSize = (int) (containerView.getWidth() / 2f - inflatedView.getWidth());
        }
        return handleSize;
    }

    @Override
    protected FadeController createLabelFadeController() {
        return new FadeControllers.Default(new LabelAnimation
                .Builder(inflatedView)
                .build()
                .getAnimation()
                .getConfiguration());
    }

    @Override
    protected FadeController createHandleFadeController() {
        return null;
    }
}
