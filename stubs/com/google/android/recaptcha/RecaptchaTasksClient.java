// Stand-in for reCAPTCHA Enterprise's RecaptchaTasksClient.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
