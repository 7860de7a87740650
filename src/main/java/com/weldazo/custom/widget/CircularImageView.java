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
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {

	private BitmapShader shader;
	private Bitmap bitmap;
	private Paint bitmapPaint, borderPaint;
	private int borderWidth = 5;
	private int innerWidth, innerHeight;

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircularImageView(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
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
		BitmapDrawable bitmapDrawable = ((BitmapDrawable) getDrawable());
		if (bitmapDrawable != null) {
			bitmap = bitmapDrawable.getBitmap();
		}

		if (bitmap != null) {
			shader = new BitmapShader(
					Bitmap.createScaledBitmap(bitmap, canvas.getWidth(),
							canvas.getHeight(), false), Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);
			bitmapPaint.setShader(shader);

			// radius of the image circle; the border ring adds borderWidth around it
			int circleCenter = innerWidth / 2;
			canvas.drawCircle(circleCenter + borderWidth, circleCenter
					+ borderWidth, circleCenter + borderWidth, borderPaint);
			canvas.drawCircle(circleCenter + borderWidth, circleCenter
					+ borderWidth, circleCenter, bitmapPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w,h;

        //Get the width measurement
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            w = widthSize;
        } else {
            //Otherwise reuse the last inner width
            w = innerWidth;
        }

        //Get the height measurement
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            h = heightSize;
        } else {
            //Otherwise reuse the last inner height
            h = innerHeight;
        }

        innerWidth = w - (borderWidth * 2);
        innerHeight = h - (borderWidth * 2);
        setMeasuredDimension(w, h);
	}
	
}
