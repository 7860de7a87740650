/*
 * Models one computed route: duration, length, start and end points, status, Advise steps, and the
 * path as an encoded polyline string in pts. getPath decodes pts into GeoPoints, and
 * getAlongTheRoutePathString flattens them into text. The static getLength and getDuration turn
 * raw meters and seconds into display strings.
 */
package com.weldazo.routing.model.latest;

import com.google.gson.annotations.Expose;
import com.weldazo.routing.PolylineEncoder;
import com.weldazo.util.GeoPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Trip {
    /**
     * duration
     * duration in seconds
     */
    @Expose
    private long duration;

    /**
     * length
     * length in meters
     */
    @Expose
    private long length;

    @Expose
    private String lvls;

    @Expose
    private Point pt_end;

    @Expose
    private Point pt_start;

    /**
     * pts
     * polyline encoded vertices of routing path
     */
    @Expose
    private String pts;

    @Expose
    private long status;

    @Expose
    private List<Advise> advices;

    /**
     * advices starts as an empty list, so getAdvices returns null only after setAdvices(null).
     */
    public Trip() {
        advices = new ArrayList<>();
    }

    /**
     * Below 1000 the meters are printed as is, e.g. 999 gives "999 mt". Otherwise kilometres are
     * rounded to one decimal: 1234 gives 1.234, times 10 is 12.34, rounded to 12, divided by 10
     * gives "1.2 km".
     */
    public static String getLength(long length) {
        String result;
        if (length < 1000) {
            result = length + " mt";
        } else {
            result = (Math.round((double) length / 1000 * 10d) / 10d) + " km";
        }

        return result;
    }

    public static String getDuration(long duration) {
        // Negative input gives an empty string; zero gives "0 min ", because the minute part is
        // always written.
        if (duration < 0) return "";

        int minutes, hours;

        // Leftover seconds are dropped: 3725 gives hours 1 and minutes (3725 - 3600) / 60 = 2,
        // hence "1 hr 2 mins ". 7260 gives "2 hrs 1 min ", and every result ends in a space.
        hours = (int) (duration / 3600);
        minutes = (int) ((duration - hours * 3600) / 60);
        StringBuilder text = new StringBuilder();

        if (hours > 1) {
            text.append(hours);
            text.append(" ");
            text.append("hrs ");
        } else if (hours > 0) {
            text.append(hours);
            text.append(" ");
            text.append("hr ");
        }

        if (minutes > 1) {
            text.append(minutes);
            text.append(" ");
            text.append("mins");
            text.append(" ");
        } else {
            text.append(minutes);
            text.append(" ");
            text.append("min");
            text.append(" ");
        }

        return text.toString();
    }

    public List<Advise> getAdvices() {
        return advices;
    }

    public void setAdvices(List<Advise> advices) {
        this.advices = advices;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getLvls() {
        return lvls;
    }

    public void setLvls(String lvls) {
        this.lvls = lvls;
    }

    public Point getPt_end() {
        return pt_end;
    }

    public void setPt_end(Point pt_end) {
        this.pt_end = pt_end;
    }

    public Point getPt_start() {
        return pt_start;
    }

    public void setPt_start(Point pt_start) {
        this.pt_start = pt_start;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    /**
     * Encodes the given points with PolylineEncoder and stores the resulting string in pts instead
     * of taking a ready string.
     */
    public void setPts(ArrayList<GeoPoint> points) {
        pts = PolylineEncoder.encode(points);
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Passes pt_start's getX as the first GeoPoint argument and getY as the second; throws
     * NullPointerException if pt_start is unset.
     */
    public GeoPoint getStartGeoPoint() {
        return new GeoPoint(getPt_start().getX(), getPt_start().getY());
    }

    public GeoPoint getEndGeoPoint() {
        return new GeoPoint(getPt_end().getX(), getPt_end().getY());
    }

    /**
     * Each character minus 63 gives a chunk whose low 5 bits are placed least significant first,
     * and bit 0x20 means more chunks follow. Latitude and longitude are deltas added to the
     * previous point. A null pts or a string ending mid-value throws.
     */
    public ArrayList<GeoPoint> getPath() {
        String pts = getPts();
        ArrayList<GeoPoint> poly = new ArrayList<>();
        int index = 0, len = pts.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = pts.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // An odd result is negative: '@' (b = 1) decodes to ~0 = -1, while 'A' (b = 2) decodes
            // to +1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = pts.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            poly.add(new GeoPoint(lat, lng));
        }
        return poly;
    }

    public String getAlongTheRoutePathString() {
        StringBuilder sb = new StringBuilder();
        try {
            ArrayList<GeoPoint> points = getPath();
            for (GeoPoint point : points) {
                sb.append(point.getLatitude() + " " + point.getLongitude() + ",");
            }
            // Removes the trailing comma to give "lat lng,lat lng". With no points,
            // deleteCharAt(-1) throws and the result is "". Any failure inside getPath also yields
            // "", because nothing has been appended yet.
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {

        }
        return sb.toString();
    }

    /**
     * Formats a caller-supplied list the same way; an empty or null list yields "" through the
     * caught exception.
     */
    public static String getAlongTheRoutePathString(ArrayList<GeoPoint> points) {
        StringBuilder sb = new StringBuilder();
        try {
            for (GeoPoint point : points) {
                sb.append(point.getLatitude() + " " + point.getLongitude() + ",");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {

        }
        return sb.toString();
    }

    static DecimalFormat decimalFormat = new DecimalFormat("##.00");
}
