/*
 * Crops an image passed in as the intent's data URI and returns the cropped JPEG's URI to the
 * caller. The int extra type chooses which of two ClipViewLayout views is shown: 1, or a missing
 * extra, picks the circular one, and any other value picks the rectangular one. onResume loads the
 * image into the visible layout. Tapping the import text clips it, writes the result into the
 * cache directory and finishes with RESULT_OK.
 */
package com.weldatra.green.app.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldatra.green.R;
import com.weldatra.basics.utils.StatusBarUtils;
import com.weldatra.green.app.camera.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能：图片裁剪的页面
 * 就是一个Activity，里面是一个自定义View
 * 自定义View：{@link ClipViewLayout}
 */
public class ClipImageActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ClipImageActivity";

    @BindView(R.id.activity_clip_image_circle_cvl)
    ClipViewLayout mClipImageCircleCvl;
    @BindView(R.id.activity_clip_image_rectangle_cvl)
    ClipViewLayout mClipImageRectangleCvl;
    @BindView(R.id.activity_clip_image_back_iv)
    ImageView mBackIv;
    @BindView(R.id.activity_clip_image_import_tv)
    TextView mImportTv;

    /**
     * Read once in onCreate. It decides both which layout is visible and which one
     * saveCroppedImage clips from.
     */
    private int type;//1:圆形裁剪 其他：矩形裁剪

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        StatusBarUtils.setStatusBarDarkMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bgCameraColor1));
        }
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        mBackIv.setOnClickListener(this);
        mImportTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 1){
            mClipImageCircleCvl.setVisibility(View.VISIBLE);
            mClipImageRectangleCvl.setVisibility(View.GONE);
            mClipImageCircleCvl.setImageSrc(getIntent().getData());
        }else{
            mClipImageRectangleCvl.setVisibility(View.VISIBLE);
            mClipImageCircleCvl.setVisibility(View.GONE);
            mClipImageRectangleCvl.setImageSrc(getIntent().getData());
        }
    }

    private void saveCroppedImage() {
        // A null clip result is only logged, and the page stays open.
        Bitmap bitmap = type == 1 ? mClipImageCircleCvl.clip() : mClipImageRectangleCvl.clip();
        if (bitmap == null) {
            Log.e(TAG, "zoomedCropBitmap == null");
            return;
        }

        // A timestamped file name in the app cache directory keeps repeated crops from overwriting
        // each other.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG at quality 90. The stream is closed in the finally block whether or not
                    // compress succeeds.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e(TAG, "Cannot open file: " + mSaveUri, ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_clip_image_back_iv:
                finish();
                break;
            case R.id.activity_clip_image_import_tv:
                saveCroppedImage();
                break;
        }
    }
}
