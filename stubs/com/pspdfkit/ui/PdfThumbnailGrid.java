// Stand-in for PSPDFKit's PdfThumbnailGrid (PSPDFKit is not served by any registry): every page of the document as a
// thumbnail in a grid; a tap on one tells the page click listener. Thumbnails are drawn by internal.ld.
package com.pspdfkit.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.ld;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.utils.Size;

public class PdfThumbnailGrid extends FrameLayout implements DocumentListener {
    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid grid, int pageIndex);
    }

    private final GridView grid;
    private final int thumbnailSize;
    private ld document;
    private OnPageClickListener pageClickListener;

    public PdfThumbnailGrid(Context context) {
        super(context);
        thumbnailSize = (int) (120 * context.getResources().getDisplayMetrics().density);
        grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(thumbnailSize);
        grid.setAdapter(new Thumbnails());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(this, position);
            }
        });
        addView(grid);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document instanceof ld ? (ld) document : null;
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        setDocument(document, null);
    }

    public boolean isDisplayed() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    private class Thumbnails extends BaseAdapter {
        @Override
        public int getCount() {
            return document == null ? 0 : document.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            Size page = document.getPageSize(position);
            float scale = Math.min(thumbnailSize / page.width, thumbnailSize / page.height);
            view.setImageBitmap(document.renderPage(position, (int) (page.width * scale), (int) (page.height * scale)));
            return view;
        }
    }
}
