/*
 * Collects text in a StringBuilder while recording spans separately as SpanMark entries on a
 * deque, with each new mark pushed to the front. Appending a Spanned copies its spans shifted to
 * the insertion point, and setSpanIfValid records spans over text already present. subSequence
 * turns the marks that overlap a range into a SpannableStringBuilder. cut removes the tail of the
 * text together with the marks lying wholly inside it.
 */
package o;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

public final class SpannableBuilder implements Appendable, CharSequence {
    public final StringBuilder text;
    /**
     * The newest mark sits at the front, so descendingIterator walks from oldest to newest.
     */
    final Deque<SpanMark> spanMarks = new ArrayDeque<>(8);

    /**
     * Marker type for text returned by cut, so that addSpans can tell re-appended cut text apart
     * and push its spans in reverse.
     */
    static final class TextSpannableStringBuilder extends SpannableStringBuilder {
        TextSpannableStringBuilder(CharSequence charSequence) {
            super(charSequence);
        }
    }

    public static final class SpanMark {
        public final Object span;
        public int start;
        public int end;
        public final int flags;

        SpanMark(Object obj, int i, int i2, int i3) {
            this.span = obj;
            this.start = i;
            this.end = i2;
            this.flags = i3;
        }
    }

    /**
     * Records the span only when it is non-null and the range is non-empty and inside the text.
     * Example: with length 5, (2, 5) is recorded, while (3, 3) and (4, 6) are dropped.
     */
    public static void setSpanIfValid(SpannableBuilder spannableBuilder, Object obj, int i, int i2) {
        if (obj != null) {
            boolean valid = i2 > i && i >= 0 && i2 <= spannableBuilder.length();
            if (valid) {
                addSpan(spannableBuilder, obj, i, i2);
            }
        }
    }

    private SpannableBuilder(CharSequence charSequence) {
        this.text = new StringBuilder(charSequence);
        addSpans(0, charSequence);
    }

    public SpannableBuilder() {
        this("");
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final char charAt(int i) {
        return this.text.charAt(i);
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        int length = length();
        // A range that fails this test gets no spans. An empty range still yields an empty string,
        // while reversed or out-of-range bounds make text.subSequence throw.
        boolean valid = i2 > i && i >= 0 && i2 <= length;
        List<SpanMark> unmodifiableList;
        if (!valid) {
            unmodifiableList = Collections.emptyList();
        } else {
            List<SpanMark> arrayList;
            if (i == 0 && length == i2) {
                // For the whole text the deque is copied and reversed, so spans are applied oldest
                // first, the same order the descending walk gives for a partial range.
                arrayList = new ArrayList<>(this.spanMarks);
                Collections.reverse(arrayList);
            } else {
                arrayList = new ArrayList<>(0);
                Iterator<SpanMark> descendingIterator = this.spanMarks.descendingIterator();
                while (descendingIterator.hasNext()) {
                    SpanMark spanMark = descendingIterator.next();
                    // span starts inside, ends inside, or fully covers the requested range
                    if ((spanMark.start >= i && spanMark.start < i2)
                            || (spanMark.end <= i2 && spanMark.end > i)
                            || (spanMark.start < i && spanMark.end > i2)) {
                        arrayList.add(spanMark);
                    }
                }
            }
            unmodifiableList = Collections.unmodifiableList(arrayList);
        }
        if (unmodifiableList.isEmpty()) {
            return this.text.subSequence(i, i2);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.text.subSequence(i, i2));
        int length2 = spannableStringBuilder.length();
        // Marks are clipped to the slice. Example: a mark at 2..8 with range 4..6 gives max(0, -2)
        // = 0 and min(2, 4) = 2, so the span covers the whole two-character slice.
        for (SpanMark spanMark2 : unmodifiableList) {
            int max = Math.max(0, spanMark2.start - i);
            spannableStringBuilder.setSpan(spanMark2.span, max, Math.min(length2, spanMark2.end - i), spanMark2.flags);
        }
        return spannableStringBuilder;
    }

    /**
     * Removes the text from i to the end and returns it. Only marks lying fully inside that tail
     * move into the result, shifted by -i with flags 33, and they leave the deque. Example: "hello
     * world" cut at 6 returns "world", and a mark at 6..11 becomes 0..5.
     */
    public final CharSequence cut(int i) {
        int length = length();
        SpannableStringBuilder textSpannableStringBuilder = new TextSpannableStringBuilder(this.text.subSequence(i, length));
        Iterator<SpanMark> it = this.spanMarks.iterator();
        while (it.hasNext()) {
            SpanMark spanMark = it.next();
            if (spanMark == null) {
                break;
            }
            if (spanMark.start >= i && spanMark.end <= length) {
                textSpannableStringBuilder.setSpan(spanMark.span, spanMark.start - i, spanMark.end - i, 33);
                it.remove();
            }
        }
        this.text.replace(i, length, "");
        return textSpannableStringBuilder;
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }

    /**
     * Copies each span of a Spanned into the deque with its start and end shifted by i; a plain
     * CharSequence adds nothing, and a null span array counts as empty.
     */
    public final void addSpans(int i, CharSequence charSequence) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            boolean isCutText = spanned instanceof TextSpannableStringBuilder;
            int i2 = 0;
            Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
            int length = spans == null ? 0 : spans.length;
            if (length > 0) {
                if (isCutText) {
                    // spans of previously cut text are pushed last to first
                    while (--length >= 0) {
                        Object obj2 = spans[length];
                        int spanStart = spanned.getSpanStart(obj2);
                        int spanEnd = spanned.getSpanEnd(obj2);
                        int spanFlags = spanned.getSpanFlags(obj2);
                        this.spanMarks.push(new SpanMark(obj2, spanStart + i, spanEnd + i, spanFlags));
                    }
                } else {
                    while (i2 < length) {
                        Object obj2 = spans[i2];
                        int spanStart2 = spanned.getSpanStart(obj2);
                        int spanEnd2 = spanned.getSpanEnd(obj2);
                        int spanFlags2 = spanned.getSpanFlags(obj2);
                        this.spanMarks.push(new SpanMark(obj2, spanStart2 + i, spanEnd2 + i, spanFlags2));
                        i2++;
                    }
                }
            }
        }
    }

    /**
     * Arrays are flattened recursively, with each element recorded over the same range. Null spans
     * and null elements are skipped, and every mark gets flags 33.
     */
    static void addSpan(SpannableBuilder spannableBuilder, Object obj, int i, int i2) {
        if (obj != null) {
            int i3 = 0;
            if (obj.getClass().isArray()) {
                Object[] objArr = (Object[]) obj;
                int length = objArr.length;
                while (i3 < length) {
                    addSpan(spannableBuilder, objArr[i3], i, i2);
                    i3++;
                }
                return;
            }
            spannableBuilder.spanMarks.push(new SpanMark(obj, i, i2, 33));
        }
    }

    /**
     * A single char carries no spans, so only the text grows.
     */
    @Override
    public final Appendable append(char c) throws IOException {
        this.text.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        // Spans are recorded before the text is appended, so length() is still the insertion
        // point. Example: with length 5, a span at 0..3 in the appended text is stored as 5..8.
        addSpans(length(), charSequence);
        this.text.append(charSequence);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        // Slicing first means only the spans the slice itself carries are recorded, at offsets
        // relative to the slice.
        charSequence = charSequence.subSequence(i, i2);
        addSpans(length(), charSequence);
        this.text.append(charSequence);
        return this;
    }
}
