// Stand-in for the phone-number sign-in library's record of one session (not had here).
package com.mobile.auth.gatewayauth.model;

import com.mobile.auth.gatewayauth.utils.TimeUtils;

public class UStruct {
    private final String startTime = TimeUtils.getCurrentTime();
    private String endTime;
    private String wholeMS;
    private boolean success;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWholeMS() {
        return wholeMS;
    }

    public void setWholeMS(String wholeMS) {
        this.wholeMS = wholeMS;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
