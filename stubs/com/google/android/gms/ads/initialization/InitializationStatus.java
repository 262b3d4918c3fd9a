// Stand-in for Google Mobile Ads' initialization status: there are no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
