// Stand-in for Umeng push (not rebuilt here): a pushed message, its extra keys and custom text.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
    public String custom;
}
