// Stand-in for reCAPTCHA Enterprise's RecaptchaAction; no member is used.
package com.google.android.recaptcha;

public class RecaptchaAction {
}
