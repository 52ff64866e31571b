/*
 * Bottom-anchored, full-width dialog with two text options, take photos and select from albums.
 * Clicks on both go through one shared onClick, which forwards to the listener according to the
 * view id. setupContentView registers the dialog itself as the click listener on both bound views.
 */
package com.weldatra.green.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.green.R;

public class CameraSelectedDialog extends BaseCustomDialog implements View.OnClickListener {

    @BindView(R.id.tv_take_photos)
    TextView mTvTakePhotos;
    @BindView(R.id.tv_select_from_photo_albums)
    TextView mTvSelectFromPhotoAlbums;

    private OnCameraSelectedListener listener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public CameraSelectedDialog setListener(OnCameraSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_camera_selected;
    }

    @Override
    public int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int dialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View view) {

        // With no listener set, taps on either option do nothing.
        if (listener == null) return;

        // Views with ids other than the two options fall through without any action.
        if (view.getId() == R.id.tv_take_photos) {
            listener.onTakePhotosClick(CameraSelectedDialog.this);
        } else if (view.getId() == R.id.tv_select_from_photo_albums) {
            listener.onSelectFromAlbumsClick(CameraSelectedDialog.this);
        }
    }

    @Override
    public void setupContentView() {
        mTvTakePhotos.setOnClickListener(this);
        mTvSelectFromPhotoAlbums.setOnClickListener(this);
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    protected int windowAnimationStyle() {
        return R.style.BottomSheetAnimStyle;
    }

    public interface OnCameraSelectedListener {
        void onTakePhotosClick(CameraSelectedDialog dialog);

        void onSelectFromAlbumsClick(CameraSelectedDialog dialog);
    }
}
