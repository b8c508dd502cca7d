// Stand-in for reCAPTCHA Enterprise's Recaptcha. No client can be had here: the task fails.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forException(new Exception("reCAPTCHA is not available"));
    }
}
