// Stand-in for the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A placeholder native ad with fixed texts and a plain colour icon. */
public class NativeAd {
    private final AdListener adListener;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private final Image icon = new Image(new ColorDrawable(Color.GRAY));
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    /**
     * Made by AdLoader. The ad listener (may be null) gets onAdImpression once the ad is bound
     * to a NativeAdView.
     */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad headline";
    }

    public String getBody() {
        return "Ad body";
    }

    public String getCallToAction() {
        return "Ad action";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** After this, no impression or paid event is delivered for the ad. */
    public void destroy() {
        destroyed = true;
    }

    /** Called (posted) by NativeAdView.setNativeAd; fires at most once per ad. */
    void recordImpression() {
        if (impressionRecorded || destroyed) {
            return;
        }
        impressionRecorded = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        OnPaidEventListener paidListener = onPaidEventListener;
        if (paidListener != null) {
            paidListener.onPaidEvent(new AdValue(0, "USD", 0L));
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static final class Image {
        private final Drawable drawable;

        private Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
