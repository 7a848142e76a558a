/*
 * Subclasses YixinHandlerActivity and gives its incoming-message callback an empty body, so
 * received messages are ignored here.
 */
package com.rallatec.magicmathslsd.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {
	@Override
	public void onReceiveMessageFromYX(YXMessage yxMessage) {
	}
}
