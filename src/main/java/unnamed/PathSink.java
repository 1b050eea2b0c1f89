/*
 * Declares callbacks that receive a path as a sequence of move, line, curve, arc and close
 * commands, with coordinates given as plain floats.
 */
package unnamed;

public abstract interface PathSink {
    public abstract void quadTo(float p0, float p1, float p2, float p3);
    public abstract void lineTo(float p0, float p1);
    public abstract void cubicTo(float p0, float p1, float p2, float p3, float p4, float p5);
    public abstract void close();
    public abstract void arcTo(float p0, float p1, float p2, boolean p3, boolean p4, float p5, float p6);
    public abstract void moveTo(float p0, float p1);
}
