/* Stand-in for DanmakuFlameMaster (not served): one danmaku item; the last nine fields are the app fork's. */
package master.flame.danmaku.danmaku.model;

import android.graphics.Bitmap;

public class BaseDanmaku {
    public long time;
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize;
    public int padding;
    public byte priority;
    public float paintWidth;
    public float paintHeight;
    public Duration duration;
    public boolean isLive;
    public String bodyText;
    public String senderUserId;
    public String senderUuid;
    public String replyUserId;
    public String replyUuid;
    public String senderAvatarUrl;
    public String replyAvatarUrl;
    public Bitmap senderAvatar;
    public Bitmap replyAvatar;
}
