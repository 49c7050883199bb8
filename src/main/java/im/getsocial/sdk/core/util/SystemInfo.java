/*
 * Static helpers that read device, OS and connectivity facts from Build, system services and the
 * PackageManager. String getters fall back to "UNKNOWN" when the value is missing. The Boolean
 * checks return null instead of false when an answer can't be obtained. mergeIntoJSONObject
 * collects the string and screen values into the caller's JSONObject under fixed keys, and adds
 * the advertising id when AdvertisingIdClient returns info.
 */
package im.getsocial.sdk.core.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.strings.Localisation;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfo
{

    private static final String UNKNOWN = "UNKNOWN";

    public static String getManufacturer()
    {
        return Build.MANUFACTURER == null ? UNKNOWN : Build.MANUFACTURER;
    }

    public static String getBrand()
    {
        return Build.BRAND == null ? UNKNOWN : Build.BRAND;
    }

    public static String getModel()
    {
        return Build.MODEL == null ? UNKNOWN : Build.MODEL;
    }

    public static String getOperatingSystemName()
    {
        return "Android";
    }

    public static String getOperatingSystemVersion()
    {
        return Build.VERSION.RELEASE == null ? UNKNOWN : Build.VERSION.RELEASE;
    }

    public static String getOperatingSystemInternalVersion()
    {
        return Build.VERSION.INCREMENTAL == null ? UNKNOWN : Build.VERSION.INCREMENTAL;
    }

    public static DisplayMetrics getDisplayMetrics(Context context)
    {
        return context.getResources().getDisplayMetrics();
    }

    public static String getCountry(Context context)
    {
        // Country of the resources' configuration locale; Locale gives an empty string when the
        // locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getCarrier(Context context)
    {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null operator name gives UNKNOWN.
        return (manager != null) && (manager.getNetworkOperatorName() != null) ? manager.getNetworkOperatorName() : UNKNOWN;
    }

    @SuppressWarnings("all")
    public static Boolean hasTelephony(Context context)
    {
        // Null, not false, means the feature lookup failed.
        Boolean telephony = null;
        PackageManager pm = context.getPackageManager();
        Class<? extends PackageManager> pmCls = pm.getClass();
        try
        {
            // hasSystemFeature is looked up by reflection on the runtime PackageManager class; any
            // exception leaves the result null.
            Method sysFeature = pmCls.getMethod("hasSystemFeature", String.class);
            telephony = (Boolean) sysFeature.invoke(pm, "android.hardware.telephony");
        }
        catch (Exception e)
        {
            // do nothing
        }
        return telephony;
    }

    public static Boolean hasWifiConnection(Context context)
    {
        Boolean wifi = null;
        // Without the permission the result stays null.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED)
        {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A device without Wi-Fi has no network info for it; the result then stays null.
            if (networkInfo != null)
            {
                wifi = networkInfo.isConnected();
            }
        }
        return wifi;
    }

    public static Boolean hasBluetoothEnabled()
    {
        Boolean bluetooth = null;
        try
        {
            // A device without Bluetooth has no default adapter, and the result stays null; a
            // SecurityException, as thrown without the Bluetooth permission, also leaves it null.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null)
            {
                bluetooth = bluetoothAdapter.isEnabled();
            }
        }
        catch (SecurityException e)
        {
            // do nothing
        }
        return bluetooth;
    }

    @SuppressWarnings("all")
    public static Boolean hasNfc(Context context)
    {
        Boolean nfc = null;
        PackageManager pm = context.getPackageManager();
        // check if FEATURE_NFC is supported or not
        Class<? extends PackageManager> pmCls = pm.getClass();
        try
        {
            Method sysFeature = pmCls.getMethod("hasSystemFeature", String.class);
            // Same reflective lookup as hasTelephony; any failure leaves null.
            nfc = (Boolean) sysFeature.invoke(pm, "android.hardware.nfc");
        }
        catch (Exception e)
        {
            // do nothing
        }
        return nfc;
    }

    public static void mergeIntoJSONObject(Context context, JSONObject jsonObject) throws JSONException
    {
        jsonObject.put("device_model", getModel());
        jsonObject.put("device_language", Localisation.getDeviceLanguageCode());
        // The device_brand key is filled from getManufacturer (Build.MANUFACTURER), not from
        // getBrand.
        jsonObject.put("device_brand", getManufacturer());
        // Width and height are in pixels, from the display metrics of the context's current
        // resources.
        jsonObject.put("device_screen_width", getDisplayMetrics(context).widthPixels);
        jsonObject.put("device_screen_height", getDisplayMetrics(context).heightPixels);
        jsonObject.put("os_name", SystemInfo.getOperatingSystemName());
        jsonObject.put("os_version", SystemInfo.getOperatingSystemVersion());
        jsonObject.put("os_build_version", SystemInfo.getOperatingSystemInternalVersion());
        jsonObject.put("carrier", SystemInfo.getCarrier(context));
        jsonObject.put("game_package_name", context.getPackageName());

        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo();
        if(info != null)
        {
            // The key is written only when info is present; org.json removes a key when it is put
            // with a null value, so a null id leaves idfa out.
            jsonObject.put("idfa", info.getId());
        }

    }
}
