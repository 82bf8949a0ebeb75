/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): bands of the chart drawn over in a colour each.
 */
package chartsLib.model;

import java.util.List;

public class Mask {
    private List<Viewport> viewportList;
    private List<Integer> viewportColor;

    public void setViewportList(List<Viewport> viewportList) {
        this.viewportList = viewportList;
    }

    public List<Viewport> getViewportList() {
        return viewportList;
    }

    public void setViewportColor(List<Integer> viewportColor) {
        this.viewportColor = viewportColor;
    }

    public List<Integer> getViewportColor() {
        return viewportColor;
    }
}
