/*
 * Stand-in for the push SDK's rich message class: the page a rich push message shows.
 */
package cn.jpush.android.data;

public class m extends c {
    /** The page's URL. */
    public String a;
    /** The locally cached copy of the page, if any. */
    public String L;
    /** The show type; PushActivity shows the page when it is 0. */
    public int H;
    /** The display mode; 1 brings the app forward when the page is closed. */
    public int F;
    /** Whether the page is shown full screen. */
    public boolean p_2;
}
