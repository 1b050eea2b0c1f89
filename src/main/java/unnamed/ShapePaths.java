/*
 * Turns a parsed shape node into an android Path, or null when the shape has nothing to draw.
 * toPath picks a branch by the node's concrete type. Rects, circles, ellipses, lines and polylines
 * build their Path directly from resolved lengths or points. A path element instead replays its
 * recorded commands into a fresh ShapePaths used as a PathSink. That sink adds each command to its
 * own path and keeps the last end point in lastX/lastY, which arcTo needs as its start, so
 * commands must arrive in drawing order.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The outline of each basic shape as an android Path.
 */
final class ShapePaths implements PathSink {
    /**
     * Built up by the replayed commands and returned by toPath for a path element.
     */
    private final Path path = new Path();
    /**
     * End point of the last move, line, curve or arc; close leaves it unchanged.
     */
    private float lastX;
    private float lastY;

    /**
     * Returns null for unknown node types, non-positive sizes, too few points and empty recorders.
     */
    static Path toPath(Shape2 node) {
        if (node instanceof RectElement) {
            RectElement r = (RectElement) node;
            // len maps a missing length to 0, so a rect without width or height takes the null
            // return.
            float w = len(r.width), h = len(r.height);
            if (w <= 0 || h <= 0) return null;
            float x = len(r.x), y = len(r.y);
            // Each missing corner radius borrows the other: rx null and ry 5 gives rx = ry = 5,
            // and both null gives 0, which leads to a plain rect.
            float rx = r.rx != null ? len(r.rx) : len(r.ry), ry = r.ry != null ? len(r.ry) : rx;
            Path p = new Path();
            RectF rect = new RectF(x, y, x + w, y + h);
            // Radii are clamped to half the side: w = 10 and rx = 8 give a horizontal radius of 5.
            if (rx > 0 || ry > 0) p.addRoundRect(rect, Math.min(rx, w / 2), Math.min(ry, h / 2), Path.Direction.CW);
            else p.addRect(rect, Path.Direction.CW);
            return p;
        } else if (node instanceof CircleElement) {
            CircleElement c = (CircleElement) node;
            float r = len(c.r);
            if (r <= 0) return null;
            Path p = new Path();
            p.addCircle(len(c.cx), len(c.cy), r, Path.Direction.CW);
            return p;
        } else if (node instanceof EllipseElement) {
            EllipseElement e = (EllipseElement) node;
            float rx = len(e.rx), ry = len(e.ry);
            if (rx <= 0 || ry <= 0) return null;
            Path p = new Path();
            p.addOval(new RectF(len(e.cx) - rx, len(e.cy) - ry, len(e.cx) + rx, len(e.cy) + ry), Path.Direction.CW);
            return p;
        } else if (node instanceof LineElement) {
            LineElement l = (LineElement) node;
            // There is no size check here, so a zero-length line still yields a path.
            Path p = new Path();
            p.moveTo(len(l.x1), len(l.y1));
            p.lineTo(len(l.x2), len(l.y2));
            return p;
        } else if (node instanceof PolylineElement) {
            float[] pts = ((PolylineElement) node).points;
            // Points are interleaved x,y values, so at least one full pair is needed.
            if (pts == null || pts.length < 2) return null;
            Path p = new Path();
            p.moveTo(pts[0], pts[1]);
            // The loop stops when no full pair remains, so a trailing odd value is ignored: 5
            // values give one move and one line.
            for (int i = 2; i + 1 < pts.length; i += 2) p.lineTo(pts[i], pts[i + 1]);
            if (node instanceof PolygonElement) p.close();
            return p;
        } else if (node instanceof PathElement) {
            PathRecorder recorder = ((PathElement) node).path;
            if (recorder == null || recorder.isEmpty()) return null;
            // A new sink, so its last point starts at 0,0 for this recorder.
            ShapePaths sink = new ShapePaths();
            recorder.replay(sink);
            return sink.path;
        }
        return null;
    }

    private static float len(FontSize size) {
        return size == null ? 0f : size.toUserUnits(0);
    }

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x, float y) {
        path.cubicTo(x1, y1, x2, y2, x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void quadTo(float x1, float y1, float x, float y) {
        path.quadTo(x1, y1, x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void close() {
        path.close();
    }

    /** An elliptical arc from the last point, drawn as cubic curves (SVG implementation notes F.6). */
    @Override
    public void arcTo(float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
        // The end point is recorded before the early returns, so the next command chains from x,y
        // even when the arc is skipped or drawn as a line.
        float x0 = lastX, y0 = lastY;
        lastX = x;
        lastY = y;
        if (x0 == x && y0 == y) return;
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        double phi = Math.toRadians(angle % 360.0);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        // The half-difference of the endpoints is rotated into the ellipse's own axes, giving
        // x1,y1.
        double dx2 = (x0 - x) / 2.0, dy2 = (y0 - y) / 2.0;
        double x1 = cos * dx2 + sin * dy2, y1 = -sin * dx2 + cos * dy2;
        double rxs = rx * rx, rys = ry * ry, x1s = x1 * x1, y1s = y1 * y1;
        double check = x1s / rxs + y1s / rys;
        // A check above 1 means the radii cannot reach both endpoints, so both radii are scaled by
        // its root until the ellipse just fits. For endpoints 0,0 and 10,0 with rx = ry = 2 and
        // angle 0, x1 = 5 and check = 6.25, so both radii become 5.
        if (check > 1) {
            rx *= (float) Math.sqrt(check);
            ry *= (float) Math.sqrt(check);
            rxs = rx * rx;
            rys = ry * ry;
        }
        // Picks which of the two possible centres is used. The divisor below is nonzero because
        // coincident endpoints already returned, and max(0) absorbs small negative rounding after
        // scaling.
        double sign = largeArc == sweep ? -1 : 1;
        double sq = Math.max(0, (rxs * rys - rxs * y1s - rys * x1s) / (rxs * y1s + rys * x1s));
        double coef = sign * Math.sqrt(sq);
        double cx1 = coef * (rx * y1 / ry), cy1 = coef * -(ry * x1 / rx);
        double cx = (x0 + x) / 2.0 + (cos * cx1 - sin * cy1), cy = (y0 + y) / 2.0 + (sin * cx1 + cos * cy1);
        double ux = (x1 - cx1) / rx, uy = (y1 - cy1) / ry, vx = (-x1 - cx1) / rx, vy = (-y1 - cy1) / ry;
        double start = Math.atan2(uy, ux);
        // Signed angle from the start vector u to the end vector v.
        double extent = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        // Forces the sweep's sign to follow the sweep flag: negative when it is false, positive
        // when it is true.
        if (!sweep && extent > 0) extent -= 2 * Math.PI;
        else if (sweep && extent < 0) extent += 2 * Math.PI;
        // Splits the sweep into pieces of at most 90 degrees: an extent of 3π/2 gives 3 segments
        // of π/2.
        int segments = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2));
        double step = extent / segments;
        // Control-point distance for a cubic that follows a unit circular arc of this step; a step
        // of π/2 gives about 0.552.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < segments; i++) {
            double a1 = start + i * step, a2 = a1 + step;
            double c1x = Math.cos(a1) - k * Math.sin(a1), c1y = Math.sin(a1) + k * Math.cos(a1);
            double c2x = Math.cos(a2) + k * Math.sin(a2), c2y = Math.sin(a2) - k * Math.cos(a2);
            double ex = Math.cos(a2), ey = Math.sin(a2);
            // Unit-circle control points are scaled by the radii, rotated by phi and moved to the
            // centre; the last segment ends exactly at x,y so float error does not shift the
            // endpoint.
            path.cubicTo(
                    (float) (cx + rx * (cos * c1x) - ry * (sin * c1y)), (float) (cy + rx * (sin * c1x) + ry * (cos * c1y)),
                    (float) (cx + rx * (cos * c2x) - ry * (sin * c2y)), (float) (cy + rx * (sin * c2x) + ry * (cos * c2y)),
                    i == segments - 1 ? x : (float) (cx + rx * cos * ex - ry * sin * ey),
                    i == segments - 1 ? y : (float) (cy + rx * sin * ex + ry * cos * ey));
        }
    }
}
