/*
 * Stand-in for the push SDK's message class (the push service can't be had here): a push
 * message as PushActivity reads it from its starting intent.
 */
package cn.jpush.android.data;

import java.io.Serializable;

public class c implements Serializable {
    /** The message id. */
    public String c;
    /** The message type; 0 is a rich message that PushActivity shows itself. */
    public int o;
}
