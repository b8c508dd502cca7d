/*
 * Immutable review handle that holds a PendingIntent and a no-op flag; its equality, hashing and
 * text all derive from just those two fields.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoParcel {
  public final PendingIntent pendingIntent;
  public final boolean isNoOp;

  public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
    // A null intent is rejected here, so equals, hashCode and toString can dereference it without
    // checks.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    } else {
      this.pendingIntent = pendingIntent;
      this.isNoOp = isNoOp;
    }
  }

  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof ReviewInfoParcel) {
        ReviewInfoParcel reviewInfoParcel = (ReviewInfoParcel) object;
        if (this.pendingIntent.equals(((ReviewInfo) reviewInfoParcel).pendingIntent)
            && this.isNoOp == ((ReviewInfo) reviewInfoParcel).isNoOp) {
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // The boolean adds 1231 or 1237, the values Boolean.hashCode uses, after the intent hash is
    // mixed with 1000003.
    return (this.pendingIntent.hashCode() ^ 1000003) * 1000003 ^ (this.isNoOp ? 1231 : 1237);
  }

  public final String toString() {
    String pendingIntentString = this.pendingIntent.toString();
    // The builder is sized from the intent text plus a fixed allowance for the labels.
    return (new StringBuilder(pendingIntentString.length() + 79))
        .append("ReviewInfo{pendingIntent=")
        .append(pendingIntentString)
        .append(", isNoOp=")
        .append(this.isNoOp)
        .append("}")
        .toString();
  }
}
