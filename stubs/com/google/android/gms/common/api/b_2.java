// Stand-in for play-services-base's Api.AnyClient (shrunk to b_2).
package com.google.android.gms.common.api;

public interface b_2 {
}
