/*
 * Draws its drawable clipped to a circle, a rounded rectangle or an oval by painting the shape
 * with a BitmapShader built from the image. onMeasure stores the circle size and radius,
 * onSizeChanged stores the bounds rectangle, and onDraw rebuilds the shader from the current
 * drawable on every pass before drawing the shape chosen by type. type starts at 0, so a new view
 * draws a circle until setType changes it.
 */
package com.talromex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @Description: 圆角、圆形、椭圆 ImageView
 */
@SuppressLint("AppCompatCustomView")
public class ZQRoundOvalImageView extends ImageView {

    /**
     * 图片的类型 圆形\圆角\椭圆
     */
    private int type;

    /**
     * 0 圆形
     */
    public final static int TYPE_CIRCLE = 0;

    /**
     * 1 圆角
     */
    public final static int TYPE_ROUNDED = 1;

    /*** 2 椭圆*/
    public final static int TYPE_OVAL = 2;

    /*** 圆角半径，默认为10*/
    private int roundRadius;

    /*** 圆形的半径*/
    private int radius;

    /*** 控件宽高中的大值*/
    private int size;

    /*** 控件画笔*/
    private Paint paint;

    /*** 3x3 矩阵，主要用于缩小放大*/
    private Matrix matrix;

    /*** 渲染图像，使用图像为绘制图形着色*/
    private BitmapShader shader;

    /*** 对应控件所占的矩形大小*/
    private RectF bounds;

    public ZQRoundOvalImageView(Context context) {
        this(context, null);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 把Drawable转换成Bitmap
     *
     * @param drawable 传入Drawable对象
     * @return 对应的Bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        // A drawable without an intrinsic size, such as a colour, takes the view's size (at least
        // one pixel), since createBitmap throws on a width or height that is not positive.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);

        // A BitmapDrawable hands back its own bitmap without drawing; any other drawable is
        // rendered into a new ARGB_8888 bitmap at that size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);// 设置抗锯齿
        this.matrix = new Matrix();// 新建一个矩阵
        this.roundRadius = 10;
    }

    /**
     * 根据当前图片更新画笔的Shader
     */
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) { //没有设置图片时直接返回
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        // 将 bitmap 作为着色器来构造一个 BitmapShader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) { // 圆形
            // Scales the bitmap so its shorter side equals size: a 400x300 bitmap in a 200x100 view
            // gives size 200 and scale 2/3, a 267x200 image covering the circle of radius 100
            // centred at (100,100).
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                // 拿到bitmap宽或高的小值
                int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // 控件尺寸除以bSize得到缩放系数
                scale = size * 1.0f / bSize;
            }
        }// 圆角 或者 椭圆
        else if (type == TYPE_ROUNDED || type == TYPE_OVAL) {
            // Takes the larger ratio so the image covers the whole view: 400x300 in 200x100 gives
            // max(0.5, 0.333) = 0.5. No translation is set, so overflow is cut at the right or
            // bottom, and any uncovered area repeats edge pixels under CLAMP.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                    getHeight() * 1.0f / bitmap.getHeight());
        }

        // 缩放矩阵
        matrix.setScale(scale, scale);
        // 渲染
        shader.setLocalMatrix(matrix);
        // 绑定画笔渲染
        paint.setShader(shader);
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 没有图片无法绘制
        if (getDrawable() == null) {
            return;
        }
        // 更新画笔Shader
        updateShader();
        // radius comes from onMeasure and bounds from onSizeChanged; layout fills both before the
        // first draw.
        if (type == TYPE_CIRCLE) {
            // 创建一个圆
            canvas.drawCircle(radius, radius, radius, this.paint);
        } else if (type == TYPE_ROUNDED) {
            // 画笔颜色红色
            this.paint.setColor(Color.RED);
            //创建一个圆角矩形
            canvas.drawRoundRect(this.bounds, this.roundRadius, this.roundRadius, this.paint);
        } else if (type == TYPE_OVAL) {
            //创建一个椭圆
            canvas.drawOval(this.bounds, this.paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // size and radius are refreshed only while type is circle, and setType only invalidates,
        // so after switching to circle they keep their old values until the next measure pass.
        if (type == TYPE_CIRCLE) {
            //取出View宽高的大边
            this.size = Math.max(getMeasuredWidth(), getMeasuredHeight());
            this.radius = size / 2;// 取它的一半作为圆的半径
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //控件所占的矩形
        this.bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius != roundRadius) {//设置了不同的圆角尺寸才重绘
            this.roundRadius = roundRadius;//圆角尺寸
            invalidate();//onDraw自动执行
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;//圆角类型
            invalidate();//onDraw自动执行
        }
    }

}
