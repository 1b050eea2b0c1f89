/*
 * Stores path commands in two growable arrays: verbs holds one byte per command, and points holds
 * that command's float arguments in call order. A move or line adds 2 floats, a quad 4, an arc 5
 * and a cubic 6, while close adds none. replay reads exactly that many floats for each verb, which
 * keeps the two arrays in step. Arc verbs are 4 plus two flag bits, so they fall between 4 and 7
 * and reach replay's default branch.
 */
package unnamed;

/**
 * A {@link PathSink} that records everything that's been fed into it,
 * and then allows you to replay that into another PathSink.
 */
public class PathRecorder implements PathSink {

    /**
     * Counts of used slots in verbs and points; entries past these counts are leftover or zero.
     */
    public int byteCount = 0;
    public int floatCount = 0;

    public byte[] verbs = new byte[8];
    public float[] points = new float[16];

    @Override
    public void moveTo(float x, float y) {
        addVerb((byte) 0);
        ensureCapacity(2);
        points[floatCount++] = x;
        points[floatCount++] = y;
    }

    @Override
    public void lineTo(float x, float y) {
        addVerb((byte) 1);
        ensureCapacity(2);
        points[floatCount++] = x;
        points[floatCount++] = y;
    }

    @Override
    public void cubicTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        addVerb((byte) 2);
        ensureCapacity(6);
        points[floatCount++] = c1x;
        points[floatCount++] = c1y;
        points[floatCount++] = c2x;
        points[floatCount++] = c2y;
        points[floatCount++] = x;
        points[floatCount++] = y;
    }

    @Override
    public void quadTo(float cx, float cy, float x, float y) {
        addVerb((byte) 3);
        ensureCapacity(4);
        points[floatCount++] = cx;
        points[floatCount++] = cy;
        points[floatCount++] = x;
        points[floatCount++] = y;
    }

    @Override
    public void arcTo(float rx, float ry, float xAxisRotation, boolean largeArc, boolean sweep, float x, float y) {
        byte verb;
        verb = 4;
        // For example, largeArc true and sweep false give 4 | 2 = 6, which replay decodes back
        // into the same two flags.
        verb |= largeArc ? 0x02 : 0x00;
        verb |= sweep ? 0x01 : 0x00;
        addVerb(verb);
        ensureCapacity(5);
        points[floatCount++] = rx;
        points[floatCount++] = ry;
        points[floatCount++] = xAxisRotation;
        points[floatCount++] = x;
        points[floatCount++] = y;
    }

    @Override
    public void close() {
        addVerb((byte) 8);
    }

    /**
     * Doubles the verb array when it is full; for example, the ninth verb grows it from 8 to 16
     * bytes.
     */
    public final void addVerb(byte verb) {
        if (byteCount == verbs.length) {
            byte[] newVerbs = new byte[verbs.length * 2];
            System.arraycopy(verbs, 0, newVerbs, 0, verbs.length);
            verbs = newVerbs;
        }
        verbs[byteCount++] = verb;
    }

    /**
     * Doubling once is always enough, because a command adds at most 6 floats and the array starts
     * at 16. For example, floatCount 14 plus 6 samples needs 20, which exceeds 16, so the array
     * grows to 32.
     */
    public final void ensureCapacity(int samples) {
        if (points.length < floatCount + samples) {
            float[] newSamples = new float[points.length * 2];
            System.arraycopy(points, 0, newSamples, 0, points.length);
            points = newSamples;
        }
    }

    /**
     * pi tracks the next unread float, and Java evaluates arguments left to right, so the pi++
     * calls hand each value back in the order it was recorded.
     */
    public void replay(PathSink pathSink) {
        int pi = 0;
        for (int i = 0; i < byteCount; i++) {
            byte verb = verbs[i];
            switch (verb) {
                case 0:
                    pathSink.moveTo(points[pi++], points[pi++]);
                    break;

                case 1:
                    pathSink.lineTo(points[pi++], points[pi++]);
                    break;

                case 2:
                    pathSink.cubicTo(points[pi++], points[pi++], points[pi++], points[pi++], points[pi++], points[pi++]);
                    break;

                case 3:
                    pathSink.quadTo(points[pi++], points[pi++], points[pi++], points[pi++]);
                    break;

                case 8:
                    pathSink.close();
                    break;

                default:
                    // Arc verbs carry the large-arc and sweep flags in their low bits
                    boolean largeArc = (verb & 0x02) != 0;
                    boolean sweep = (verb & 0x01) != 0;
                    pathSink.arcTo(points[pi++], points[pi++], points[pi++], largeArc, sweep, points[pi++], points[pi++]);
                    break;
            }
        }
    }

    public boolean isEmpty() {
        return byteCount == 0;
    }
}
