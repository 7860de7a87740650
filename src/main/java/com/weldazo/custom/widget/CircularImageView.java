/*
 * Draws the view's drawable clipped to a circle with a solid blue ring around it. onMeasure picks
 * the view size and stores the space left inside the ring in innerWidth and innerHeight. onDraw
 * turns the drawable into a bitmap, scales it to the canvas and wraps it in a clamped
 * BitmapShader. It then paints two circles on the same centre, first the ring and then the image
 * over it. onDraw relies on innerWidth having been set by an earlier measure pass.
 */
package com.weldazo.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {

	private BitmapShader shader;
	private Bitmap bitmap;
	private Paint bitmapPaint, borderPaint;
	/**
	 * Ring thickness in pixels. It is subtracted twice from each measured dimension and added to
	 * the circle centre as an offset.
	 */
	private int borderWidth = 5;
	/**
	 * Measured size minus the ring on both sides. innerWidth alone sets the circle radius in
	 * onDraw, so a view that is not square gets a circle sized by its width.
	 */
	private int innerWidth, innerHeight;

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		borderPaint = new Paint();
		if (borderPaint != null) {
			borderPaint.setColor(Color.BLUE);
		}
		invalidate();
		borderPaint.setAntiAlias(true);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			// Bitmap drawables are used as they are. When the drawable is null or the view has no
			// size, the bitmap from the previous draw stays in the field and is drawn again.
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else if (drawable != null && getWidth() > 0 && getHeight() > 0) {
			// other drawables (color, vector...) are drawn into a bitmap of the view's size
			bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(new Canvas(bitmap));
		}

		if (bitmap != null) {
			// The bitmap is stretched to the full canvas without filtering, so shader coordinates
			// match canvas coordinates. CLAMP repeats the edge pixels outside the bitmap.
			shader = new BitmapShader(
					Bitmap.createScaledBitmap(bitmap, canvas.getWidth(),
							canvas.getHeight(), false), Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);
			bitmapPaint.setShader(shader);

			// radius of the image circle; the border ring adds borderWidth around it
			int circleCenter = innerWidth / 2;
			// The ring is a filled circle of radius circleCenter + borderWidth. The image circle
			// drawn over it leaves only a band borderWidth wide visible. Example: a view 100 px
			// wide gives innerWidth 90 and circleCenter 45, so both circles are centred at (50,
			// 50), the ring has radius 50 and the image has radius 45.
			canvas.drawCircle(circleCenter + borderWidth, circleCenter
					+ borderWidth, circleCenter + borderWidth, borderPaint);
			canvas.drawCircle(circleCenter + borderWidth, circleCenter
					+ borderWidth, circleCenter, bitmapPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass must measure first, because the branches that are not EXACTLY read
		// getMeasuredWidth and getMeasuredHeight from that pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w,h;

        //Get the width measurement
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            w = widthSize;
        } else {
            //Otherwise take the width ImageView measured for the image
            w = getMeasuredWidth();
        }

        //Get the height measurement
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            h = heightSize;
        } else {
            //Otherwise take the height ImageView measured for the image
            h = getMeasuredHeight();
        }

        // Example: with borderWidth 5, a 100x100 measure stores innerWidth and innerHeight of 90.
        innerWidth = w - (borderWidth * 2);
        innerHeight = h - (borderWidth * 2);
        setMeasuredDimension(w, h);
	}
	
}
