/*
 * Draws the scan overlay: it asks the CameraManager for the framing rectangle of this view's size,
 * darkens the four bands around it with translucent black and draws the hint centred below it.
 * Nothing is drawn until setCameraManager is called, and both setters redraw.
 */
package com.weldatra.mvp.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The overlay over the camera preview: darkens all but the frame the card is held in, and shows a
 * hint under it.
 */
public class IdCardScanView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private String text = "请将身份证正面放入识别区,进行识别";

    public IdCardScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 x 1920 view gets an 864 x 542 frame at left 108 and top 689, so the
        // frame's bottom is 1231.
        Rect frame = cameraManager.getFramingRect(width, height);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits two text heights below the frame; 14 is in dp, scaled by density to
        // pixels.
        canvas.drawText(text, width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
    }
}
