// Stand-in for Firebase Auth's step that goes on with a reCAPTCHA token (named RecaptchaTokenStep here).
package recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTokenStep {
    Task continueWithToken(String token);
}
