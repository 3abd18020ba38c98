// Stand-in for Smaato's BannerView: a grey strip reading "Ad" that loads and shows no ads.
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
    private static final String TAG = "BannerView";

    public BannerView(Context context) {
        super(context);
        showPlaceholder();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPlaceholder();
    }

    private void showPlaceholder() {
        setBackgroundColor(Color.GRAY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void asyncLoadNewBanner() {
        Log.d(TAG, "asyncLoadNewBanner (stand-in, nothing loaded)");
    }

    /**
     * Only logs, whereas Smaato's destroy releases the banner's resources.
     */
    public void destroy() {
        Log.d(TAG, "destroy");
    }
}
