/*
 * Wraps one static Baidu LocationClient and passes its location fixes to whichever Handler was set
 * last. It also caches the latest city and coordinates for getCity and getLocation. initLocation
 * must run before startLocation or stopLocation do anything, since both do nothing while the
 * client is null. Callers should also call setHandler before starting, because the listener only
 * acts on a fix when a handler is present. The driving and transit route results are separate
 * static slots that this class only stores and returns.
 */
package com.welvitor.jining.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.welvitor.jining.constant.MessageCodes;

public class LocationHelper {
    /**
     * Created once and shared by every caller; later initLocation calls reuse it and ignore their
     * Context.
     */
    private static LocationClient locationClient;
    private static String city;
    static String TAG = "MapManager";
    static Handler handler = null;
    private static LatLng location;
    /**
     * Route results are held here only through their getters and setters; nothing in this class
     * reads or clears them otherwise.
     */
    private static TransitRouteResult transitResult = null;
    private static DrivingRouteResult drivingResult = null;

    /**
     * One shared listener instance, registered with the client in initLocation.
     */
    private static MapLocationListener listener = new MapLocationListener();

    public static String getCity()
    {
        return city;
    }

    public static LatLng getLocation()
    {
        return location;
    }

    public static void setHandler(Handler newHandler)
    {
        handler = newHandler;
    }

    public static void initLocation(Context context)
    {
        // Only the first call builds the client, so the Context passed on that first call is the
        // one it keeps.
        if (locationClient == null) {
            locationClient = new LocationClient(context);
        }

        locationClient.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Requests a new fix every 5000 ms until stopLocation is called.
        option.setScanSpan(5000);
        // Asks for address details with each fix, which is what lets location.getCity() return a
        // city name.
        option.setAddrType("all");
        locationClient.setLocOption(option);
    }

    public static void startLocation()
    {
        if (locationClient != null)
            locationClient.start();
    }

    public static void stopLocation()
    {
        if (locationClient != null)
            locationClient.stop();
    }


    public static DrivingRouteResult getDrivingResult() {
        return drivingResult;
    }

    public static void setDrivingResult(DrivingRouteResult result) {
        drivingResult = result;
    }


    public static void setTransitResult(TransitRouteResult result)
    {
        transitResult = result;
    }

    public static TransitRouteResult getTransitRouteResult()
    {
        return transitResult;
    }

    /**
     * A null fix sends LOCATION_FAILED with no obj. city and location are cached only while a
     * handler is set.
     */
    static class MapLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MessageCodes.LOCATION_FAILED;
                    handler.sendMessage(message);
                }
                return;
            }
            if (handler != null) {
                // The cached values change only on a non-null fix, so getCity and getLocation keep
                // the previous fix after a failure.
                LocationHelper.city = location.getCity();
                LocationHelper.location = new LatLng(
                        location.getLatitude(), location.getLongitude());

                Message message = Message.obtain();
                message.what = MessageCodes.LOCATION_SUCCESS;
                message.obj = location;
                handler.sendMessage(message);
            }

        }
    }
}
