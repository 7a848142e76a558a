// Stand-in for the phone-number sign-in library's config rule (not had here), which the native
// core returns.
package com.mobile.auth.gatewayauth.model;

public class ConfigRule {
}
