// Stand-in for Google Play services' analytics HitBuilders: builds a plain map naming the hit type.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            // The library stores the hit type under "&t", not "hitType".
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
