/*
 * Holds the camera, cars, markers and line in fields, and each setter updates them and calls
 * invalidate so that onDraw repaints. The projection is linear, unlike the Web Mercator projection
 * of Google's map: SPAN degrees on either axis cover the view's width, centred on the camera, and
 * markers are drawn last, on top.
 */
package com.sellarel.jlimomapprototype.view.mainscreen.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sellarel.ws.obj.Ws_LatLng;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google map renderer, which needs Play services: keeps the camera, cars, markers and
 * line the app sets and draws them plainly (cars black dots, markers red, line blue) around the camera.
 */
public class GoogleMapStandInView extends View implements IMobileMapView {

    private static final double SPAN = 0.05;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Ws_LatLng camera = new Ws_LatLng(0, 0);
    private List<Ws_CarInfo> cars = Collections.emptyList();
    private final Map<String, Ws_LatLng> markers = new LinkedHashMap<>();
    private List<Ws_LatLng> line = Collections.emptyList();

    public GoogleMapStandInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(230, 236, 222));
    }

    @Override
    public void moveCamera(Ws_LatLng target) {
        camera = target;
        invalidate();
    }

    @Override
    public Ws_LatLng getCameraTarget() {
        return camera;
    }

    @Override
    public void setCars(List<Ws_CarInfo> cars) {
        this.cars = new ArrayList<>(cars);
        invalidate();
    }

    public List<Ws_CarInfo> getCars() {
        return cars;
    }

    @Override
    public void setMarker(String name, Ws_LatLng position) {
        if (position == null) {
            markers.remove(name);
        } else {
            markers.put(name, position);
        }
        invalidate();
    }

    public Map<String, Ws_LatLng> getMarkers() {
        return markers;
    }

    @Override
    public void setLine(List<Ws_LatLng> points) {
        line = new ArrayList<>(points);
        invalidate();
    }

    public List<Ws_LatLng> getLine() {
        return line;
    }

    private float x(double lon) {
        return (float) (getWidth() / 2.0 + (lon - camera.getLon()) / SPAN * getWidth());
    }

    private float y(double lat) {
        return (float) (getHeight() / 2.0 - (lat - camera.getLat()) / SPAN * getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(6);
        paint.setColor(Color.BLUE);
        for (int i = 0; i + 1 < line.size(); i++) {
            canvas.drawLine(x(line.get(i).getLon()), y(line.get(i).getLat()), x(line.get(i + 1).getLon()), y(line.get(i + 1).getLat()), paint);
        }
        paint.setColor(Color.BLACK);
        for (Ws_CarInfo car : cars) {
            canvas.drawCircle(x(car.getLng()), y(car.getLat()), 10, paint);
        }
        paint.setColor(Color.RED);
        for (Ws_LatLng m : markers.values()) {
            canvas.drawCircle(x(m.getLon()), y(m.getLat()), 14, paint);
        }
    }
}
