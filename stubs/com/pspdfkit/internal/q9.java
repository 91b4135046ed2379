// Stand-in for PSPDFKit's obfuscated internal q9 (PSPDFKit is not served by any registry): the font list adapter: one row per font, the
// current one checked; a tap hands the font to the listener.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public class q9 extends RecyclerView.Adapter<q9.Holder> {
    private final Context context;
    private final List<?> fonts;
    private Object current;
    private final FontPickerInspectorView.write listener;

    public q9(Context context, RecyclerView list, List<?> fonts, Object current, FontPickerInspectorView.write listener) {
        this.context = context;
        this.fonts = fonts;
        this.current = current;
        this.listener = listener;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(context);
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object font = fonts.get(position);
        holder.text.setText(String.valueOf(font));
        holder.text.setChecked(font.equals(current));
        holder.text.setOnClickListener(v -> {
            current = font;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onFontSelected(font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
