/*
 * Binds the guide view's player field to the bv_player view in the inflated layout and nulls it on
 * unbind. Binding throws if that view is missing or of another type, and unbind may be called only
 * once.
 */
package com.weldatra.green.app.guide.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;
import com.weldatra.green.app.guide.player.view.BoxVideo;

public class GuidePlayerView_ViewBinding implements Unbinder {
    private GuidePlayerView target;

    @UiThread
    public GuidePlayerView_ViewBinding(GuidePlayerView target, View source) {
        this.target = target;

        target.mBvPlayer = Utils.findRequiredViewAsType(source, R.id.bv_player, "field 'mBvPlayer'", BoxVideo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidePlayerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBvPlayer = null;
    }
}
