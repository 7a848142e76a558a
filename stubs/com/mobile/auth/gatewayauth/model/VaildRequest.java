// Stand-in for the phone-number sign-in library's valid request (not had here): what the session
// sends to check a carrier token.
package com.mobile.auth.gatewayauth.model;

public class VaildRequest {
    public String accessCode;
    public String deviceType;
    public String osType;
    public String csrf;
    public String vendorKey;

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setCsrf(String csrf) {
        this.csrf = csrf;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }
}
