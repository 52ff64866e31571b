/*
 * Draws a crop mask: the whole view is filled with a dark color, then a circle or rectangle is cut
 * out of it and outlined with a border. The cut-out size comes from setmHorizontalPadding, which
 * derives radius and rectHeight from the screen width. Until that method is called, both stay 0
 * and no hole appears. getClipRect reports the circle's bounding square centred in the view.
 */
package com.weldatra.green.app.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.green.R;

public class ClipView extends View {

    private int borderWidth;//边框宽度
    private int radius;//裁剪圆半径
    private Paint fillPaint;//裁剪区域外部填充画笔
    private Paint strokePaint;//裁剪圆边框画笔
    private Xfermode xfermode;//图层混合模式
    private float horizontalPadding;//裁剪框左右两边的间隔
    private int rectHeight;
    private ClipType clipType;//裁剪类型

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipType = ClipType.CIRCLE;// 默认圆形裁剪
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.bgCameraColor));
        // borderWidth is still 0 here, so the border is drawn as a hairline until
        // setClipBorderWidth is called.
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Uses the full display width in pixels, not this view's width, so the sizes below assume
        // the view spans the screen.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Returns a square of side 2 * radius centred on the view's middle, which matches the circle's
     * bounds. For example, a 1080 x 1920 view with radius 500 gives left 40, top 460, right 1040,
     * bottom 1460.
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - radius;
        rect.right = getWidth() / 2 + radius;
        rect.top = getHeight() / 2 - radius;
        rect.bottom = getHeight() / 2 + radius;
        return rect;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer is needed so that DST_OUT only erases the dark fill drawn into this
        // layer, not what lies under the view. restore then composites the layer with its hole
        // onto the canvas.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, 31);
        //绘制背景
        canvas.drawColor(Color.parseColor("#232A50"));
        // With DST_OUT, each shape drawn with fillPaint clears the background where it lands.
        // strokePaint has no xfermode, so its outline is drawn normally on top.
        fillPaint.setXfermode(xfermode);
        if (clipType == ClipType.CIRCLE) {
            //绘制内背景
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
            //绘制边框
            canvas.drawCircle(getWidth()/2,getHeight()/2,radius,strokePaint);
        } else if (clipType == ClipType.RECTANGLE) {
            // The rectangle spans the view width minus the padding on each side. Its height is
            // rectHeight, centred vertically.
            canvas.drawRect(horizontalPadding, getHeight() / 2 - (rectHeight / 2), getWidth() - horizontalPadding, getHeight() / 2 + (rectHeight / 2), fillPaint);
            canvas.drawRect(horizontalPadding, getHeight() / 2 - (rectHeight / 2), getWidth() - horizontalPadding, getHeight() / 2 + (rectHeight / 2), strokePaint);
        }
        canvas.restore();
    }

    /**
     * Updates the stroke width used on the next draw and requests a redraw.
     */
    public void setClipBorderWidth(int width) {
        this.borderWidth = width;
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setClipType(ClipType clipType) {
        // No invalidate here, so a new type only appears on the next redraw.
        this.clipType = clipType;
    }

    /**
     * 设置clipview的矩形截图框左右两边的间隔
     * @param padding 距离
     */
    public void setmHorizontalPadding(float padding) {
        this.horizontalPadding = padding;
        // Radius is half of the screen width minus both paddings. For example, a 1080 px screen
        // with padding 40 gives radius 500 and rectHeight 1000, so the rectangle is square when
        // the view is as wide as the screen.
        radius = (int) (getScreenWidth(getContext()) - horizontalPadding * 2) / 2;
        rectHeight = radius * 2;
    }

    public enum ClipType{
        CIRCLE,RECTANGLE
    }
}
