/*
 * Draws its own boxes in place of the EditText's text. The text watcher redraws on every change
 * and reports the code when its length reaches CODE_LENGTH, onSelectionChanged pins the cursor at
 * the end, and onDraw lays out CODE_LENGTH equal boxes centred in the padded area.
 */
package com.weldatra.green.view.verificationcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A digits-only input of CODE_LENGTH characters drawn as one box per digit. When the last digit is
 * typed the listener gets the whole code.
 */
public class VerificationCodeView extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH, so onDraw never has more digits than
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        // Removes the EditText's own background, leaving only the drawn boxes.
        setBackgroundDrawable(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels for this screen.
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires each time the length becomes CODE_LENGTH again, for example after a digit
                // is deleted and retyped.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onInputComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only ever added or removed at the end.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is not drawn by the EditText itself: each digit goes into its own box.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = height / 3;
        // The box side is the height, or less when the width can't fit CODE_LENGTH boxes and their
        // gaps. For example, width 400 and height 80 give a gap of 26.7, a size of min(80, (400 -
        // 80) / 4) = 80, and a left equal to the left padding, since the row fills the width.
        float size = Math.min(height, (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH);
        float left = getPaddingLeft() + (width - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;

        // A copy, so centring the text does not change the paint the EditText itself uses.
        Paint textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs on the
        // middle of the box.
        float baseline = top + size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;

        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float boxLeft = left + i * (size + gap);
            box.set(boxLeft, top, boxLeft + size, top + size);
            // The box waiting for the next digit is drawn in the text colour, the others in the
            // hint colour.
            boxPaint.setColor(i == length ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawRect(box, boxPaint);
            if (i < length) {
                // Only typed positions get a digit; the rest stay empty boxes.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String code);
    }
}
