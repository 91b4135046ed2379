/*
 * Supplies a RecyclerView with one cell per document page: a FrameLayout holding an ImageView that
 * first shows a placeholder drawable, which is later replaced by a rendered thumbnail. Binding
 * sets margins for each position and, in double-page mode, a gravity for each page. It then builds
 * an Rx chain that renders the page, runs ThumbnailBitmapDecorator and a transition mapper on a
 * scheduler from uf.u(), and delivers the result on the main thread. The holder keeps that chain's
 * disposable, and the view keeps the page index as a tag that the click handler reads.
 * refreshStyle must run before views are created, because cell size and rendering both depend on
 * the thumbnail height it stores.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.b4;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter {
    private float relativeBorderWidth;
    private float relativeSelectedBorderWidth;
    private float relativeCornerRadius;
    /**
     * Zero until refreshStyle runs; while it is zero, onBindViewHolder skips rendering and leaves
     * only the placeholder.
     */
    private int thumbnailHeight;
    private int thumbnailWidth;
    /**
     * Every provider is asked for extra render items on each bind; null or empty results are
     * skipped, and provider order is kept.
     */
    public final List<PageRenderItemProvider> renderItemProviders = new ArrayList<>();
    /**
     * Read at bind time into each page's render options, so a change only affects bindings made
     * afterwards.
     */
    public boolean renderFlag = false;
    private final Context context;
    public final ld document;
    private final int itemMargin;
    private final PageRenderConfiguration renderConfiguration;
    private final int pageColor;
    private final boolean invertColors;
    /**
     * A copy of the configuration's list, so later changes to that list do not reach the render
     * options.
     */
    private final ArrayList<AnnotationType> excludedAnnotationTypes;
    private final Paint borderPaint;
    private final Paint selectedBorderPaint;
    private final Paint fillPaint;
    private final OnPageClickListener onPageClickListener;
    /**
     * Whole-pixel width of the selected stroke, read once; onCreateViewHolder reserves it on every
     * side of each cell.
     */
    private final int selectedBorderWidth;
    public final boolean doublePageMode;
    public final boolean firstPageSingle;
    public final km thumbnailStyle;
    /**
     * In double-page mode this is compared against the first page of the spread; see isSelected.
     */
    public int selectedPage;
    final boolean rightEdgeBinding;

    public ThumbnailGridAdapter(Context context, ld document, int itemMargin, Paint borderPaint, Paint selectedBorderPaint,
            PdfConfiguration configuration, OnPageClickListener onPageClickListener, km thumbnailStyle, Integer selectedPage) {
        renderFlag = false;
        this.context = context;
        this.document = document;
        this.itemMargin = itemMargin;
        renderConfiguration = p5.c(configuration, document);
        pageColor = renderConfiguration.pageColor;
        invertColors = renderConfiguration.invertColors;
        excludedAnnotationTypes = new ArrayList<>(configuration.MediaBrowserCompat$SearchResultReceiver());
        this.borderPaint = borderPaint;
        this.selectedBorderPaint = selectedBorderPaint;
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFilterBitmap(true);
        this.onPageClickListener = onPageClickListener;
        selectedBorderWidth = (int) selectedBorderPaint.getStrokeWidth();
        doublePageMode = l6.a(context, document, configuration);
        firstPageSingle = configuration.getDefaultViewModelCreationExtras();
        this.thumbnailStyle = thumbnailStyle == null ? new km(context) : thumbnailStyle;
        this.selectedPage = selectedPage != null ? selectedPage.intValue() : 0;
        rightEdgeBinding = document.getPageBinding() == PageBinding.RIGHT_EDGE;
        // Must come last, because it reads thumbnailStyle and both paints assigned above and sets
        // the thumbnail size every holder uses.
        refreshStyle();
    }

    private boolean isSelected(int i) {
        // In double-page mode a page counts as selected when the first page of its spread is.
        if (this.doublePageMode) {
            // Trace with firstPageSingle true: pages 1-2 and 3-4 pair up, so page 4 becomes 3 and
            // odd pages stay. With it false, pages 0-1 and 2-3 pair up, so page 3 becomes 2.
            if (i == 0 || (i == 1 && !this.firstPageSingle)) {
                i = 0;
            } else if (!(!this.firstPageSingle ^ !(i % 2 == 0))) {
                i--;
            }
        }
        return i == this.selectedPage;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One item per page even in double-page mode; pairing comes only from margins, gravity and
        // cropping.
        return this.document.getPageCount();
    }

    public interface OnPageClickListener {
        void onPageClick(int i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        // The subscription from this holder's previous bind goes to em.a before a new one is
        // stored at the end of this method.
        em.a(thumbnailViewHolder.disposable);
        // Margins are set on every bind because a recycled holder keeps the margins of the
        // position it showed last.
        if (this.doublePageMode) {
            if (i == 0) {
                // When ge.a over the page count holds, the first page gets only a right margin and
                // the last page only a left one; otherwise they get none.
                if (!ge.a(i, this.firstPageSingle, this.document.getPageCount())) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
                }
            } else if (i == this.document.getPageCount() - 1) {
                if (ge.a(i, this.firstPageSingle, this.document.getPageCount())) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else if (ge.a(i, this.firstPageSingle, this.rightEdgeBinding)) {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
            }
        } else if (this.document.getPageCount() == 1) {
            ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (i == 0) {
            ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
        } else if (i == this.document.getPageCount() - 1) {
            ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
        } else {
            // Middle pages in single-page mode take itemMargin on both sides, so neighbours sit
            // twice itemMargin apart while the outer ends of the strip get none.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams();
            layoutParams.setMargins(this.itemMargin, 0, this.itemMargin, 0);
        }
        Size pageSize = this.document.getPageSize(i);
        boolean selected = isSelected(i);
        boolean alignedStart;
        boolean alignedEnd;
        if (this.doublePageMode) {
            int gravity;
            if (ge.a(i, this.firstPageSingle, this.document.getPageCount())) {
                // 17 is Gravity.CENTER; 8388629 and 8388627 below are Gravity.END and
                // Gravity.START, each combined with CENTER_VERTICAL.
                gravity = 17;
                alignedStart = false;
                alignedEnd = false;
            } else if (ge.a(i, this.firstPageSingle, this.rightEdgeBinding)) {
                gravity = 8388629;
                alignedStart = false;
                alignedEnd = true;
            } else {
                gravity = 8388627;
                alignedStart = true;
                alignedEnd = false;
            }
            ((FrameLayout.LayoutParams) thumbnailViewHolder.imageView.getLayoutParams()).gravity = gravity;
        } else {
            alignedStart = false;
            alignedEnd = false;
        }
        int color = this.invertColors ? n8.a(this.pageColor) : this.pageColor;
        int width = (int) pageSize.width;
        int height = (int) pageSize.height;
        // Placeholder shown until the render arrives; its 15.0F radius matches the 15.0f that
        // refreshStyle turns into relativeCornerRadius.
        am amVar = new am(color, width, height, selected ? this.selectedBorderPaint : this.borderPaint, this.selectedBorderPaint, 15.0F, selected, alignedStart, alignedEnd);
        thumbnailViewHolder.imageView.setImageDrawable(amVar);
        // The string resource is formatted with the 1-based page number, so index 0 reads as page
        // 1.
        thumbnailViewHolder.imageView.setContentDescription(this.context.getResources().getString(2132017683, Integer.valueOf(i + 1)));
        ImageView imageView = thumbnailViewHolder.imageView;
        ld ldVar = this.document;
        RxDisposable disposable;
        // With no document or a zero thumbnailHeight, only the placeholder stays and an empty
        // disposable is stored.
        if (ldVar != null && this.thumbnailHeight != 0) {
            Size renderPageSize = ldVar.getPageSize(i);
            double aspectRatio = (double) renderPageSize.width / renderPageSize.height;
            int bitmapHeight = this.thumbnailHeight;
            // Example: a 612×792 page at thumbnailHeight 150 gives a ratio of about 0.773 and a
            // width of 115; Math.max keeps very narrow pages at least 1 pixel wide.
            int bitmapWidth = Math.max((int) (bitmapHeight * aspectRatio), 1);
            long uptimeMillis = SystemClock.uptimeMillis();
            // Read after setImageDrawable above, so this is the placeholder just set.
            Drawable previousDrawable = imageView.getDrawable();
            // The bitmap tagged by this view's previous bind goes to uf.h().d before new ones are
            // taken; on a first bind the tag is null.
            uf.h().d((Bitmap) imageView.getTag(com.prirero.sisii16.R.id.pspdf__tag_key_bitmap));
            Bitmap renderBitmap = uf.h().a(bitmapWidth, bitmapHeight);
            // A second bitmap of the same size becomes the decorator's drawing target; only
            // renderBitmap is tagged on the view.
            Bitmap thumbnailBitmap = uf.h().a(bitmapWidth, bitmapHeight);
            imageView.setTag(com.prirero.sisii16.R.id.pspdf__tag_key_bitmap, renderBitmap);
            // The click handler reads this tag to report the page.
            imageView.setTag(com.prirero.sisii16.R.id.pspdf__tag_key_page_index, Integer.valueOf(i));
            b4.a optionsBuilder = (la.b) ((la.b) ((la.b) ((la.b) ((la.b) new la.b(this.document, i).c(3)).b(this.renderConfiguration)
                    .b(renderBitmap.getWidth())).a(renderBitmap.getHeight())).a(Integer.valueOf(0))).a(this.excludedAnnotationTypes);
            ArrayList renderItems = new ArrayList<>();
            if (this.document != null) {
                for (PageRenderItemProvider provider : this.renderItemProviders) {
                    List items = provider.getItems(this.document, i);
                    if (items != null && !items.isEmpty()) {
                        renderItems.addAll(items);
                    }
                }
            }
            la renderOptions = ((la.b) ((la.b) optionsBuilder.a((List) renderItems)).a(this.renderFlag)).b();
            // The result consumer reaches the view only through this weak reference.
            WeakReference imageViewReference = new WeakReference<>(imageView);
            RxSingle renderSingle = ti.a(renderOptions);
            // Everything after this observeOn, including the decorator and the transition mapper,
            // runs on the scheduler returned by a(5).
            RxScheduler renderScheduler = ((t) uf.u()).a(5);
            RxObjectChecks.requireNonNull(renderScheduler, "scheduler is null");
            RxSingle observedSingle = RxPluginHooks.onAssembly(new SingleObserveOn(renderSingle, renderScheduler));
            // The shared paints go in by reference; the decorator copies them before changing
            // stroke widths.
            ThumbnailBitmapDecorator decorator = new ThumbnailBitmapDecorator(this.borderPaint, this.selectedBorderPaint, this.fillPaint,
                    isSelected(i), thumbnailBitmap, this.relativeSelectedBorderWidth, this.relativeBorderWidth,
                    this.relativeCornerRadius, i, this.document, this.doublePageMode, this.firstPageSingle,
                    this.rightEdgeBinding);
            RxObjectChecks.requireNonNull(decorator, "mapper is null");
            RxSingle decoratedSingle = RxPluginHooks.onAssembly(new SingleMapOperator(observedSingle, decorator));
            BitmapTransitions.TransitionMapper transitionMapper = new BitmapTransitions.TransitionMapper(imageView.getResources(),
                    true, uptimeMillis, previousDrawable);
            RxObjectChecks.requireNonNull(transitionMapper, "mapper is null");
            RxSingle transitionSingle = RxPluginHooks.onAssembly(new SingleMapOperator(decoratedSingle, transitionMapper));
            // The consumer runs on the Android main thread, where the ImageView may be updated.
            RxScheduler mainScheduler = AndroidSchedulers.mainThread();
            RxObjectChecks.requireNonNull(mainScheduler, "scheduler is null");
            // Errors are only logged, so the placeholder stays on screen.
            disposable = RxPluginHooks.onAssembly(new SingleObserveOn(transitionSingle, mainScheduler))
                    .subscribe(new ThumbnailResultConsumer(this, imageViewReference, i),
                    e -> PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Failed to render thumbnail image!"));
        } else {
            disposable = EmptyDisposable.INSTANCE;
        }
        // Kept so the next bind of this holder can hand it to em.a.
        thumbnailViewHolder.disposable = disposable;
    }

    /**
     * The passed-in paints are recoloured in place, so the caller's Paint objects change too.
     * Stroke widths and the corner radius are stored as ratios to the thumbnail height. The
     * decorator multiplies them back by the rendered bitmap's height. Worked example: for 100x150
     * (height 150), radius 15 gives 0.1. A 200x300 bitmap (height 300) then gets radius 30.
     * Doubling both sides doubles the drawn widths.
     */
    public final void refreshStyle() {
        this.borderPaint.setColor(this.thumbnailStyle.a);
        this.selectedBorderPaint.setColor(this.thumbnailStyle.b);
        km kmVar = this.thumbnailStyle;
        // The local width is not used further; thumbnailWidth only sizes new cells in
        // onCreateViewHolder.
        int width = this.thumbnailWidth = kmVar.c;
        int height = this.thumbnailHeight = kmVar.d;
        float length = height;
        // With a height of 0 these ratios become infinite or NaN, but onBindViewHolder then never
        // renders, so they are never read.
        this.relativeSelectedBorderWidth = this.selectedBorderPaint.getStrokeWidth() / length;
        this.relativeBorderWidth = this.borderPaint.getStrokeWidth() / length;
        this.relativeCornerRadius = 15.0f / length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        // Room for the selected border on both sides: a 100×150 thumbnail with a stroke of 4 gives
        // a 108×158 cell.
        int borderSpace = this.selectedBorderWidth << 1;
        ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(this.thumbnailWidth + borderSpace, this.thumbnailHeight + borderSpace);
        // Defaults only; onBindViewHolder replaces them for each position.
        marginLayoutParams.setMargins(this.itemMargin, 0, this.itemMargin, 0);
        frameLayout.setLayoutParams(marginLayoutParams);
        ImageView imageView = new ImageView(this.context);
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the image fills the cell's height and is
        // centred until a double-page bind sets another gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 17;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        // 0 is View.LAYOUT_DIRECTION_LTR.
        imageView.setLayoutDirection(0);
        frameLayout.addView(imageView);
        return new ThumbnailViewHolder(frameLayout, imageView, this.onPageClickListener);
    }

    /**
     * Draws each render result into targetBitmap with a border and an optional selection outline,
     * then returns that bitmap or, for some double-page cases, a copy trimmed by the inset on one
     * side.
     */
    static final class ThumbnailBitmapDecorator implements RxFunction {
        private final Paint borderPaint;
        private final Paint selectedBorderPaint;
        private final Paint fillPaint;
        private final boolean selected;
        /**
         * Drawn over on each apply; onBindViewHolder supplies a fresh one per bind.
         */
        private final Bitmap targetBitmap;
        private final float relativeSelectedBorderWidth;
        private final float relativeBorderWidth;
        private final float relativeCornerRadius;
        private final int pageIndex;
        private final PdfDocumentInfo document;
        private final boolean doublePageMode;
        private final boolean firstPageSingle;
        private final boolean rightEdgeBinding;

        ThumbnailBitmapDecorator(Paint borderPaint, Paint selectedBorderPaint, Paint fillPaint, boolean selected, Bitmap targetBitmap,
                float relativeSelectedBorderWidth, float relativeBorderWidth, float relativeCornerRadius, int pageIndex,
                PdfDocumentInfo document, boolean doublePageMode, boolean firstPageSingle, boolean rightEdgeBinding) {
            this.borderPaint = borderPaint;
            this.selectedBorderPaint = selectedBorderPaint;
            this.fillPaint = fillPaint;
            this.selected = selected;
            this.targetBitmap = targetBitmap;
            this.relativeSelectedBorderWidth = relativeSelectedBorderWidth;
            this.relativeBorderWidth = relativeBorderWidth;
            this.relativeCornerRadius = relativeCornerRadius;
            this.pageIndex = pageIndex;
            this.document = document;
            this.doublePageMode = doublePageMode;
            this.firstPageSingle = firstPageSingle;
            this.rightEdgeBinding = rightEdgeBinding;
        }

        @Override
        public final Object apply(Object obj) throws Exception {
            Bitmap bitmap = (Bitmap) obj;
            // The local width is unused; the rectangles below read the bitmap's size directly.
            int width = bitmap.getWidth();
            // Height of the incoming bitmap, used to scale the relative sizes back to pixels.
            float length = bitmap.getHeight();
            // Example at height 100 with selected stroke 4, border stroke 1 and radius 15:
            // selectedBorderWidth 4, inset 2, borderWidth 1, cornerRadius 15.
            int selectedBorderWidth = (int) (relativeSelectedBorderWidth * length);
            int inset = (int) (selectedBorderWidth * 0.5);
            int borderWidth = (int) (relativeBorderWidth * length);
            int cornerRadius = (int) (length * relativeCornerRadius);
            Canvas canvas = new Canvas(targetBitmap);
            Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF outerRect = new RectF(sourceRect);
            int bitmapWidth = bitmap.getWidth();
            // The page is scaled into this rectangle, shrunk by the inset on each side, leaving a
            // band for the outline drawn around the full bitmap.
            Rect innerRect = new Rect(inset, inset, bitmapWidth - inset, bitmap.getHeight() - inset);
            RectF innerRectF = new RectF(innerRect);
            // Selected pages get a rounded fillPaint shape under the page first, and an outline on
            // top after the border.
            if (selected) {
                float radius = cornerRadius;
                canvas.drawRoundRect(outerRect, radius, radius, fillPaint);
            }
            canvas.drawBitmap(bitmap, sourceRect, innerRect, fillPaint);
            // Copies leave the adapter's shared paints untouched, since refreshStyle and
            // onCreateViewHolder read their stroke widths.
            Paint paint = new Paint(borderPaint);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(innerRectF, paint);
            if (selected) {
                Paint selectedPaint = new Paint(selectedBorderPaint);
                selectedPaint.setStrokeWidth(selectedBorderWidth);
                float radius = cornerRadius;
                canvas.drawRoundRect(outerRect, radius, radius, selectedPaint);
            }
            if (doublePageMode) {
                PdfDocumentInfo documentInfo = document;
                // A null document also leads into the cropping below.
                if (documentInfo == null
                        || !ge.a(pageIndex, firstPageSingle, documentInfo.getPageCount())) {
                    // Pages shown as half of a spread lose the inset on their inner edge.
                    if (ge.a(pageIndex, firstPageSingle, rightEdgeBinding)) {
                        Bitmap result = targetBitmap;
                        // Keeps the left part, so the width drops by the inset: 115 wide with
                        // inset 2 gives 113.
                        return Bitmap.createBitmap(result, 0, 0, result.getWidth() - inset,
                                targetBitmap.getHeight());
                    }
                    Bitmap result = targetBitmap;
                    // Keeps the right part by starting at x = inset, with the same reduced width.
                    return Bitmap.createBitmap(result, inset, 0, result.getWidth() - inset,
                            targetBitmap.getHeight());
                }
            }
            // Returned uncropped in single-page mode and where ge.a over the page count holds.
            return targetBitmap;
        }
    }

    static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Subscription from the latest bind, or EmptyDisposable when that bind started no render.
         */
        private RxDisposable disposable;
        private final FrameLayout container;
        private final ImageView imageView;
        private final OnPageClickListener onPageClickListener;

        ThumbnailViewHolder(FrameLayout frameLayout, ImageView imageView, OnPageClickListener onPageClickListener) {
            super(frameLayout);
            this.container = frameLayout;
            this.imageView = imageView;
            // Clicks are taken on the ImageView, not on the whole FrameLayout.
            imageView.setOnClickListener(this);
            this.onPageClickListener = onPageClickListener;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Only a bind that started a render sets this tag, so until then a click does nothing.
            if (this.imageView.getTag(com.prirero.sisii16.R.id.pspdf__tag_key_page_index) == null) {
                return;
            }
            // Reports the tagged page index, not the adapter position.
            this.onPageClickListener.onPageClick(((Integer) this.imageView.getTag(com.prirero.sisii16.R.id.pspdf__tag_key_page_index)).intValue());
        }
    }
}
