/*
 * Empty-state viewport that shows an image and a text in its own layout and forwards taps anywhere
 * on its root view to a ViewClickListener. initView keeps references to the image and text views,
 * and the setters write into them. Calls made before initView has run find null views and are
 * ignored, not saved.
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

public final class ViewportEmpty extends ShowingViewport {
    private Context mContext;
    private ImageView mIvEmpty;
    private TextView  mTvEmpty;

    private ViewClickListener viewClickListener;

    @Override
    protected void initView(Context context, View view) {
        mContext = context;
        // The listener is read at click time, so it may be set before or after initView; with none
        // set, a click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(v);
                }
            }
        });
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_viewport_empty);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_viewport_empty);
    }

    @Override
    protected int onCreateView() {
        return R.layout.viewport_empty;
    }

    public void setEmptyDrawable(@DrawableRes int resId) {
        if (mIvEmpty != null) {
            mIvEmpty.setImageResource(resId);
        }
    }

    public void setEmptyDrawable(Drawable drawable) {
        if (mIvEmpty != null) {
            mIvEmpty.setImageDrawable(drawable);
        }
    }

    public void setEmptyText(@StringRes int resId) {
        if (mTvEmpty != null) {
            mTvEmpty.setText(resId);
        }
    }

    public void setEmptyText(String text) {
        if (mTvEmpty != null) {
            mTvEmpty.setText(text);
        }
    }

    /**
     * Replaces any previous listener; passing null turns click forwarding off.
     */
    public void setViewClickListener(ViewClickListener listener) {
        viewClickListener = listener;
    }
}
