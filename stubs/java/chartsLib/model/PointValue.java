/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): a point of a line, which may be ringed.
 */
package chartsLib.model;

public class PointValue {
    private float x;
    private float y;
    private boolean hasCircle;
    private int maxCircleColor;
    private int minCircleColor;

    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setHasCircle(boolean hasCircle) {
        this.hasCircle = hasCircle;
    }

    public boolean hasCircle() {
        return hasCircle;
    }

    public void setMaxCircleColor(int color) {
        maxCircleColor = color;
    }

    public int getMaxCircleColor() {
        return maxCircleColor;
    }

    public void setMinCircleColor(int color) {
        minCircleColor = color;
    }

    public int getMinCircleColor() {
        return minCircleColor;
    }
}
