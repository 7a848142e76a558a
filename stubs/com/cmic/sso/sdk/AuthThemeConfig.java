// Stand-in for the CMCC sign-in SDK (not had here): the login page's look.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
}
