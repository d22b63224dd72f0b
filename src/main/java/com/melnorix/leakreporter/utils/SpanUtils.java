/*
 * Builds one styled string from pieces, each holding text, a TextAppearanceSpan and a line-break
 * flag. The static methods walk the pieces in order, append each piece's text plus a separator,
 * and apply that piece's span over just those characters. setSpans puts the result into a TextView
 * and getSpans returns it. Pieces that are null, or that lack text or span, are skipped.
 */
package com.melnorix.leakreporter.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.util.List;

public class SpanUtils {
    private String text;
    private TextAppearanceSpan span;
    /**
     * When true, a piece ends with a newline; otherwise setSpans adds a space and getSpans adds
     * nothing.
     */
    private boolean lineReturn;

    /**
     * Leaves text and span null, so the piece is skipped until both are set.
     */
    public SpanUtils() {
    }

    /**
     * Builds the span from a text appearance style resource; lineReturn defaults to false.
     */
    public SpanUtils(Context context, String text, int textAppearance) {
        this(text, false, new TextAppearanceSpan(context, textAppearance));
    }

    public SpanUtils(String text, TextAppearanceSpan span) {
        this(text, false, span);
    }

    public SpanUtils(Context context, String text, boolean lineReturn, int textAppearance) {
        this(text, lineReturn, new TextAppearanceSpan(context, textAppearance));
    }

    public SpanUtils(String text, boolean lineReturn, TextAppearanceSpan span) {
        this.text = text;
        this.span = span;
        this.lineReturn = lineReturn;
    }

    /**
     * For the pieces "Total:" (no line return) and "42" (line return), the text becomes "Total:
     * 42\n", with the first span covering 0 to 7 and the second 7 to 10.
     */
    public static void setSpans(TextView textView, SpanUtils... spans) {
        StringBuilder tempString = new StringBuilder();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        for (SpanUtils s : spans) {
            if (s != null && s.getText() != null && s.getSpan() != null) {
                String line = s.getText() + (s.isLineReturn() ? "\n" : " ");

                tempString.append(line);
                spanBuilder.append(line);
                // tempString mirrors the builder's text, so the last occurrence of line is the
                // copy just appended, and the span covers it including the separator. Passing one
                // span object to two pieces moves it to the later piece.
                spanBuilder.setSpan(s.getSpan(), tempString.lastIndexOf(line), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        textView.setText(spanBuilder, TextView.BufferType.SPANNABLE);
    }

    public static void setSpans(TextView textView, List<SpanUtils> spans) {
        StringBuilder tempString = new StringBuilder();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        for (SpanUtils s : spans) {
            if (s != null && s.getText() != null && s.getSpan() != null) {
                String line = s.getText() + (s.isLineReturn() ? "\n" : " ");
                tempString.append(line);
                spanBuilder.append(line);
                spanBuilder.setSpan(s.getSpan(), tempString.lastIndexOf(line), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        textView.setText(spanBuilder, TextView.BufferType.SPANNABLE);
    }

    public static SpannableStringBuilder getSpans(SpanUtils... spans) {
        StringBuilder tempString = new StringBuilder();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        for (SpanUtils s : spans) {
            if (s != null && s.getText() != null && s.getSpan() != null) {
                // No space is added here, so pieces without a line return run together.
                String line = s.getText() + (s.isLineReturn() ? "\n" : "");
                tempString.append(line);
                spanBuilder.append(line);
                spanBuilder.setSpan(s.getSpan(), tempString.lastIndexOf(line), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spanBuilder;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextAppearanceSpan getSpan() {
        return span;
    }

    public void setSpan(TextAppearanceSpan span) {
        this.span = span;
    }


    public boolean isLineReturn() {
        return lineReturn;
    }

    public void setLineReturn(boolean lineReturn) {
        this.lineReturn = lineReturn;
    }
}
