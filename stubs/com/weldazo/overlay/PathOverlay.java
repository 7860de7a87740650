/*
 * Stands in for the maker's map SDK (com.weldazo.overlay.PathOverlay): a line through a list of
 * coordinates, drawn in one colour.
 */
package com.weldazo.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.weldazo.MapView;
import com.weldazo.k;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

public class PathOverlay extends Overlay {

    private final ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Point screenPoint = new Point();

    public PathOverlay(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void clearPath() {
        points.clear();
    }

    public void addPoint(double latitude, double longitude) {
        points.add(new GeoPoint(latitude, longitude));
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        if (points.size() < 2) {
            return;
        }
        k projection = mapView.f();
        path.rewind();
        for (int n = 0; n < points.size(); n++) {
            projection.a(points.get(n), screenPoint);
            if (n == 0) {
                path.moveTo(screenPoint.x, screenPoint.y);
            } else {
                path.lineTo(screenPoint.x, screenPoint.y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
