/*
 * An empty subclass, so all of its behavior comes from AlipayHandlerActivity under this package's
 * class name.
 */
package com.rallatec.magicmathslsd.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
