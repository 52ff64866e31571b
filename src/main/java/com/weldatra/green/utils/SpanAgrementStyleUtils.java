/*
 * Builds SpannableStringBuilder text in which one part reacts to taps and parts can take their own
 * colours. The two set methods join a prefix and a link, put a ListenerSpan over the link and hand
 * the result to show, which also installs the movement method. getCenterOtherColorStyle instead
 * returns three coloured parts and leaves showing them to the caller.
 */
package com.weldatra.green.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Agreement lines: plain text followed by a tappable part.
 */
public class SpanAgrementStyleUtils {

    /**
     * Receives the TextView that was tapped.
     */
    public interface OnSpanClickListener {
        void onClick(View view);
    }

    /**
     * Shows prefix + link in textView; link is drawn in the view's link colour, not underlined,
     * and a tap on it calls listener.
     */
    public static void setAgreementStyle(TextView textView, String prefix, String link,
                                         OnSpanClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        int start = builder.length();
        builder.append(link);
        // The null colour is what makes updateDrawState fall back to ds.linkColor.
        builder.setSpan(new ListenerSpan(listener, null), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show(textView, builder);
    }

    /**
     * Like {@link #setAgreementStyle}, with the colours of both parts given as colour resources.
     */
    public static void setCustomStyle(TextView textView, String prefix, @ColorRes int prefixColor,
                                      String link, @ColorRes int linkColor, OnSpanClickListener listener) {
        Context context = textView.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        // The prefix colour covers 0 to the prefix's length and is set before the link is
        // appended, so it never reaches the link.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, prefixColor)), 0,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        builder.append(link);
        builder.setSpan(new ListenerSpan(listener, ContextCompat.getColor(context, linkColor)), start,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show(textView, builder);
    }

    /**
     * start + center + end, each in its colour resource, with clickableSpan on center. The
     * TextView it goes into needs LinkMovementMethod for the tap to work.
     */
    public static SpannableStringBuilder getCenterOtherColorStyle(Context context, String start,
                                                                  @ColorRes int startColor, String center,
                                                                  @ColorRes int centerColor, String end,
                                                                  @ColorRes int endColor,
                                                                  ClickableSpan clickableSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(context, builder, start, startColor, null);
        appendColored(context, builder, center, centerColor, clickableSpan);
        appendColored(context, builder, end, endColor, null);
        return builder;
    }

    /**
     * Appends text and spans its range with the optional clickable span and then with a colour
     * resolved from the resource id; an unknown id makes ContextCompat.getColor throw.
     */
    private static void appendColored(Context context, SpannableStringBuilder builder, String text,
                                      @ColorRes int color, ClickableSpan clickableSpan) {
        int from = builder.length();
        builder.append(text);
        if (clickableSpan != null) {
            builder.setSpan(clickableSpan, from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set after the clickable span, so this colour wins over the link colour.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), from,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void show(TextView textView, CharSequence text) {
        textView.setText(text);
        // Without LinkMovementMethod a ClickableSpan receives no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background the movement method would paint over a
        // tapped span.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Clickable span that forwards taps to an optional listener and draws in its own colour with
     * no underline.
     */
    private static class ListenerSpan extends ClickableSpan {
        private final OnSpanClickListener mListener;
        /**
         * Null means the TextView's link colour; otherwise a resolved colour value, not a resource
         * id.
         */
        private final Integer mColor;

        ListenerSpan(OnSpanClickListener listener, Integer color) {
            mListener = listener;
            mColor = color;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener the link stays tappable, but a tap does nothing.
            if (mListener != null) {
                mListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mColor != null ? mColor : ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
