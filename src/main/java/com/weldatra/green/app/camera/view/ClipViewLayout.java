/*
 * Shows a bitmap decoded from a Uri in a full-size ImageView driven by one Matrix, with a ClipView
 * on top whose clip rectangle becomes the frame. Every change to the matrix goes through
 * applyMatrix, whether from a pinch, a drag, a new image or a new frame; applyMatrix enlarges and
 * shifts the image so it still covers the frame. setImageSrc and onLayout both call resetMatrix,
 * so the image fits whichever of the two arrives last. clip draws the bitmap with the same matrix
 * onto a frame-sized bitmap.
 */
package com.weldatra.green.app.camera.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldatra.green.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image that can be dragged and pinch-zoomed under a ClipView crop frame (a circle, or a square
 * rectangle, from the clipType attribute). The image always covers the frame; clip() returns the
 * part inside it.
 */
public class ClipViewLayout extends RelativeLayout {

    private static final String TAG = "ClipViewLayout";
    /**
     * Any clipType value other than TYPE_CIRCLE gives the rectangle.
     */
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_RECTANGLE = 2;

    /**
     * Screen-space crop frame copied from the ClipView in onLayout; it is empty until then, which
     * makes clip return null and resetMatrix do nothing.
     */
    private final RectF frame = new RectF();
    private final ClipView clipView;
    private final Matrix matrix = new Matrix();
    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Last centre of the fingers in view coordinates, used to turn each move into a translation.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
        // Defaults to the circle when the attribute is absent.
        int clipType = a.getInt(R.styleable.ClipViewLayout_clipType, TYPE_CIRCLE);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clipView = new ClipView(context);
        clipView.setClipType(clipType == TYPE_CIRCLE ? ClipView.ClipType.CIRCLE : ClipView.ClipType.RECTANGLE);
        // Side padding is 30 dp. The border width is density truncated to whole pixels, e.g. 1 px
        // at density 1.5 and 3 px at density 3.
        clipView.setmHorizontalPadding(30 * density);
        clipView.setClipBorderWidth((int) density);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling is about the fingers' focus point; applyMatrix then undoes any zoom-out
                // below covering the frame.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setImageSrc(Uri uri) {
        // A null or unreadable Uri leaves bitmap null, which clears the image and makes touches
        // and clip do nothing.
        bitmap = decode(uri);
        imageView.setImageBitmap(bitmap);
        resetMatrix();
    }

    /**
     * The part of the image inside the frame, at screen scale; null without an image.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The output is frame-sized, truncated to whole pixels, e.g. a 600.5 x 600.5 frame gives
        // 600 x 600.
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifting the canvas puts the frame's top-left at the output origin, so drawing with the
        // on-screen matrix copies exactly what lies inside the frame.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The frame is known only once the ClipView has its size.
        RectF clipRect = new RectF(clipView.getClipRect());
        // The matrix is reset only when the frame really changes, so a relayout with the same
        // frame keeps the user's zoom and position.
        if (!clipRect.equals(frame)) {
            frame.set(clipRect);
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees every event first, and the drag below still runs during a pinch, so a
        // two-finger gesture both scales and moves.
        scaleDetector.onTouchEvent(event);
        // Drags follow the centre of the fingers still down, so adding or lifting a finger does
        // not make the image jump.
        int action = event.getActionMasked();
        // On POINTER_UP the lifting finger is still in the event, so its index is skipped. E.g.
        // fingers at (100,200) and (300,400) centre at (200,300); when the second lifts, the
        // centre becomes (100,200) and is stored as lastX/lastY without moving the image.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        if (count == 0) {
            return true;
        }
        float x = sumX / count;
        float y = sumY / count;
        // DOWN and pointer changes only record the centre; only MOVE shifts the image, by the
        // change of the centre.
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            applyMatrix();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales the image to just cover the frame and centres it there.
     */
    private void resetMatrix() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes the image cover the frame in both directions. E.g. a 1200x800
        // bitmap in a 600x600 frame scales by max(0.5, 0.75) = 0.75 to 900x600, then shifts so
        // both centres coincide.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        applyMatrix();
    }

    /**
     * Keeps the image at least as large as the frame and covering it, then shows it.
     */
    private void applyMatrix() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // grow above 1 means the image is smaller than the frame on some side. E.g. a 400x300
        // image over a 600x600 frame grows by max(1.5, 2) = 2 to 800x600 about the frame centre,
        // and the rect is remapped for the edge checks.
        float grow = Math.max(frame.width() / image.width(), frame.height() / image.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
        }
        // With the image at least frame-sized, a gap can open on only one side per axis, so
        // pulling that edge back to the frame edge is enough.
        float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
        float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Decodes the image, halving it while its longer side stays at least the screen's longer side.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = getContext().getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
            decodeStream(resolver, uri, options);
            int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // Doubles the sample while the decoded side would stay at least screen-sized. E.g. an
            // 8000 px side on a 1920 px screen: 4000 and 2000 pass but 1000 would not, so the
            // sample is 4 and the decoded side 2000.
            while (longer / (sample * 2) >= screen) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return decodeStream(resolver, uri, options);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    /**
     * Opens a fresh stream for each pass, since the bounds pass consumes the first, and closes it
     * even if decoding throws.
     */
    private static Bitmap decodeStream(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
