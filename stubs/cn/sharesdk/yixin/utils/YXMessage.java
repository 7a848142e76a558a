// Stand-in for ShareSDK's Yixin callback (not rebuilt here): the message that the Yixin app sent,
// as the extras of its intent.
package cn.sharesdk.yixin.utils;

import android.os.Bundle;

public class YXMessage {
    public final Bundle extras;

    public YXMessage(Bundle extras) {
        this.extras = extras;
    }
}
