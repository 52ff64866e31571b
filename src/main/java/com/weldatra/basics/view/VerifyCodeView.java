/*
 * A four-box code entry. A transparent, cursorless number EditText lies over the row of boxes and
 * takes every key. Its text watcher copies each character into the matching box and passes the
 * full code to the listener once four digits are typed. A listener set after the fourth digit is
 * not called for that code.
 */
package com.weldatra.basics.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of boxes, one digit each, over an invisible EditText that takes the input. When every
 * box is filled, the code goes to the {@link OnCodeFinishListener}.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * One constant sizes the box array, caps the input length and drives the completion check, so
     * changing it resizes all three together.
     */
    private static final int CODE_LENGTH = 4;

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private OnCodeFinishListener mOnCodeFinishListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.GRAY);
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            // A width of 0 with weight 1 splits the row equally between the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1);
            params.leftMargin = params.rightMargin = dp(6);
            row.addView(box, params);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Transparent text and no cursor leave only the boxes visible, while the field still takes
        // focus and input.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is cut at CODE_LENGTH characters, so pasted or extra digits cannot go past four.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the typed length are cleared, so deleting a digit empties its
                    // box. With "12", boxes 0 and 1 show 1 and 2, and boxes 2 and 3 are blank.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires on every change that leaves exactly four characters, including editing
                // back up to four.
                if (s.length() == CODE_LENGTH && mOnCodeFinishListener != null) {
                    mOnCodeFinishListener.onComplete(s.toString());
                }
            }
        });
        // Added last and at full size, so the field draws over the whole row and a tap on any box
        // reaches it.
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
