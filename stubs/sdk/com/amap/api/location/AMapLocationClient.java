// Stand-in for AMap's location SDK (a device, not served): after a second, the time a fix takes, reports the device's
// reading, the system property device.location "lat,lng,city", on the main thread; no reading gives an empty fix, as the SDK's errors do.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendetor.job.bean.LatLngBean;

public class AMapLocationClient {

    public AMapLocationClient(Context context) {
    }

    /**
     * The SDK takes its listener through setLocationListener; startLocation takes none.
     */
    public void startLocation(AMapLocationListener listener) {
        String[] reading = (System.getProperty("device.location", "") + ",,").split(",", -1);
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onLocationChanged(new LatLngBean(reading[0], reading[1], 0, reading[2])), 1000);
    }

    public interface AMapLocationListener {
        void onLocationChanged(LatLngBean location);
    }
}
