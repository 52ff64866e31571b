/*
 * Full-screen camera page that takes one photo and hands its file path back to the screen that
 * opened it. onCreate sizes a 16:9 preview and an overlay with a guide image from the shorter
 * screen side. Tapping the preview focuses the camera, and the take button captures a picture. A
 * background thread decodes and saves the picture, then returns the saved path under the extra
 * imagePath with RESULT_OK.
 */
package com.weldatra.green.app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldatra.basics.utils.StatusBarUtils;
import com.weldatra.green.R;
import com.weldatra.green.utils.FileUtils;
import com.weldatra.green.view.camera.CustomCameraPreview;

public class CameraActivity extends Activity implements View.OnClickListener {
    private CustomCameraPreview cameraPreview;
    private View cropContainer;
    private ImageView cropIv;
    private View takeIv;
    private View takeTv;

    /**
     * The context is cast to Activity, so callers must pass an Activity. That activity receives
     * the result under request code 19.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        ((Activity)context).startActivityForResult(intent, 19);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        StatusBarUtils.setStatusBarDarkMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bgCameraColor));
        }

        cameraPreview = (CustomCameraPreview) findViewById(R.id.activity_camera_surface_ccp);
        cropContainer = findViewById(R.id.activity_camera_crop_container_ll);
        cropIv = (ImageView) findViewById(R.id.activity_camera_crop_iv);
        takeIv = findViewById(R.id.activity_camera_take_iv);
        takeTv = findViewById(R.id.activity_camera_take_tv);

        // 预览区域 16:9
        float customCaneraPreviewHeight = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        // The shorter screen side becomes the preview height, and the width is 16/9 of it. For
        // example, a 1080 px short side gives a 1920 x 1080 preview.
        RelativeLayout.LayoutParams previewLp = new RelativeLayout.LayoutParams(
                (int) (customCaneraPreviewHeight / 9.0f * 16.0f),
                (int) customCaneraPreviewHeight
        );
        //居中
        previewLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        //控制蒙版区域, 3/4 裁剪比例
        int containerHeight = (int) (customCaneraPreviewHeight * 0.75);
        // The mask container is three quarters of the preview height, so 1080 gives 810 px, with a
        // 10 px margin on each side.
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, containerHeight
        );
        containerLp.setMargins(10, 10, 10, 10);

        // The guide image keeps a 75:47 width-to-height ratio against the container height. For
        // example, 810 * 75 / 47 truncates to 1292 px.
        int cropImageWidth = (int) (75.0f * containerHeight / 47.0f);
        RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(
                cropImageWidth, LinearLayout.LayoutParams.MATCH_PARENT
        );
        cameraPreview.setLayoutParams(previewLp);
        cropContainer.setLayoutParams(containerLp);
        cropIv.setLayoutParams(ivLp);
        cropIv.setImageResource(R.drawable.bg_paishe);

        // Tapping the preview surface triggers focus. Back finishes the activity without setting a
        // result.
        cameraPreview.setOnClickListener(this);
        findViewById(R.id.activity_camera_back_iv).setOnClickListener(this);
        findViewById(R.id.activity_camera_take_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_camera_back_iv:
                finish();
                break;
            case R.id.activity_camera_surface_ccp:
                //手机对焦
                cameraPreview.focus();
                break;
            case R.id.activity_camera_take_iv:
                takePicture();
                break;
        }
    }

    private void takePicture() {
        // The take controls are hidden and the preview disabled before capture, so neither a
        // second take nor a focus tap can start while the picture is being handled.
        takeIv.setVisibility(View.INVISIBLE);
        takeTv.setVisibility(View.INVISIBLE);

        cameraPreview.setEnabled(false);
        cameraPreview.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                // Decoding and writing the JPEG run off the main thread. setResult and finish are
                // then called from this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        // When data is null, or decoding returns null, nothing is saved and no
                        // result is set. The activity then stays open with its controls still
                        // hidden.
                        if (null != data) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            //重置camera
                            camera.stopPreview();
                        }

                        if (bitmap != null) {
                            //此处保存图片
                            FileUtils.saveBitmap(bitmap);

                            // The bitmap is recycled after saveBitmap returns, to free its pixel
                            // memory before the activity finishes.
                            if(!bitmap.isRecycled()){
                                bitmap.recycle();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("imagePath", FileUtils.getImgPath());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }).start();
            }
        });
    }

}
