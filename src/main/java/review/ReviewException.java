/*
 * Wraps a Status as an ApiException so review failures carry their status code.
 */
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ReviewException extends ApiException {
  public ReviewException(Status status) {
    super(status);
  }
}
