/*
 * Editable text view that assigns a line number to each visual line, giving wrapped continuation
 * lines the number of the logical line they belong to. setText(String) wraps the input in a
 * MultiFormatText, shows its first text and keeps it as state whose firstLineNumber[0] is the
 * number before the first line. onDraw rebuilds the LineNumberMap arrays from the text layout
 * before drawing, but only once that state exists. Key and context menu handling pass straight to
 * the superclass.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class LineNumberEditText extends EditTextBase {
    private MultiFormatText textState;

    private int cachedLineCount;
    private int lastFirstValue;
    private LineNumberMap lineMap;

    public LineNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestFocus();
        lineMap = new LineNumberMap();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewStyler.apply(this.getContext(), this);
    }

    public void setText(String text) {
        MultiFormatText multiFormatText = new MultiFormatText(text);
        textState = multiFormatText;
        String currentLine = multiFormatText.texts.get(0);
        int selectionStart = 0;
        int selectionEnd = 0;

        // Without new text the current text is kept and its selection restored
        if (currentLine == null) {
            selectionStart = getSelectionStart();
            selectionEnd = getSelectionEnd();
        }

        // The conditional's type is CharSequence, so this calls the CharSequence overload instead
        // of recursing into this method.
        setText(currentLine == null ? getEditableText() : currentLine);

        int selection = 0;
        if (selectionStart >= 0 && selectionStart <= length()) {
            selection = selectionStart;
        }
        if (selection < 0 || selection > length()) {
            return;
        }

        // Equal ends place a caret; otherwise the saved range is restored.
        if (selectionEnd == selectionStart) {
            setSelection(selection);
        } else {
            setSelection(selectionStart, selectionEnd);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (textState != null) {
            // Recompute the line numbers when the line count or the first line number changes
            if (cachedLineCount != getLineCount() || lastFirstValue != textState.firstLineNumber[0]) {
                lastFirstValue = textState.firstLineNumber[0];
                cachedLineCount = getLineCount();
                LineNumberMap lineMap = this.lineMap;
                int firstIndex = textState.firstLineNumber[0];
                int cachedLineCount = this.cachedLineCount;
                Layout layout = getLayout();
                String inputText = getText().toString();

                // newlines marks visual lines ending in a newline character; startsNewLine marks
                // visual lines that start a logical line and is the array stored in the map.
                boolean[] newlines = new boolean[cachedLineCount];
                boolean[] startsNewLine = new boolean[cachedLineCount];
                lineMap.lineStarts = startsNewLine;
                lineMap.lineNumbers = new int[cachedLineCount];

                if (!TextUtils.isEmpty(inputText)) {
                    for (int lineIndex = 0; lineIndex < cachedLineCount; lineIndex++) {
                        boolean endsInNewline = inputText.charAt(layout.getLineEnd(lineIndex) - 1) == '\n';
                        newlines[lineIndex] = endsInNewline;
                        if (endsInNewline) {
                            // Mark the first visual line after the previous newline
                            int j = lineIndex - 1;
                            // For rows "ab\n", "cd", "ef\n", "g", the newline on row 2 walks back
                            // past row 1 to row 0, which ends in a newline, and so marks row 1.
                            while (j >= 0 && !newlines[j]) {
                                j--;
                            }
                            startsNewLine[j + 1] = true;
                        }
                    }
                    // Marking the last row gives a number to a final line that has no trailing
                    // newline.
                    startsNewLine[cachedLineCount - 1] = true; // Last line

                    // Figure out final line numbers
                    for (int lineIndex = 0; lineIndex < startsNewLine.length; lineIndex++) {
                        // Each marked row bumps the number and unmarked rows reuse it: marks
                        // [true, true, false, true] with a first value of 0 give numbers 1, 2, 2,
                        // 3.
                        if (startsNewLine[lineIndex]) {
                            firstIndex++;
                        }
                        lineMap.lineNumbers[lineIndex] = firstIndex;
                    }
                } else {
                    // Empty text gets the single entry 1 whatever firstLineNumber[0] holds.
                    lineMap.lineStarts[0] = false;
                    lineMap.lineNumbers[0] = 1;
                }
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
