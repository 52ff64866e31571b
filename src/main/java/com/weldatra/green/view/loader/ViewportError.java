/*
 * Error-state viewport mirroring ViewportEmpty: its own layout holds an image and a text, and a
 * tap on the root view is passed to the ViewClickListener if one is set. The image and text views
 * are found in initView. Every setter checks them for null, so drawables or text given before
 * initView are dropped rather than applied later.
 */
package com.weldatra.green.view.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.loader.viewport.ShowingViewport;

public final class ViewportError extends ShowingViewport {
    private Context mContext;
    private ImageView mIvError;
    private TextView  mTvError;

    private ViewClickListener viewClickListener;

    @Override
    protected void initView(Context context, View view) {
        mContext = context;
        // Checking the field inside onClick lets a listener attached after initView still receive
        // clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(v);
                }
            }
        });
        mIvError = (ImageView) view.findViewById(R.id.iv_viewport_error);
        mTvError = (TextView) view.findViewById(R.id.tv_viewport_error);
    }

    @Override
    protected int onCreateView() {
        return R.layout.viewport_error;
    }

    public void setErrorDrawable(@DrawableRes int resId) {
        if (mIvError != null) {
            mIvError.setImageResource(resId);
        }
    }

    public void setErrorDrawable(Drawable drawable) {
        if (mIvError != null) {
            mIvError.setImageDrawable(drawable);
        }
    }

    public void setErrorText(@StringRes int resId) {
        if (mTvError != null) {
            mTvError.setText(resId);
        }
    }

    public void setErrorText(String text) {
        if (mTvError != null) {
            mTvError.setText(text);
        }
    }

    /**
     * Later calls replace the listener; null disables forwarding.
     */
    public void setViewClickListener(ViewClickListener listener) {
        viewClickListener = listener;
    }
}
