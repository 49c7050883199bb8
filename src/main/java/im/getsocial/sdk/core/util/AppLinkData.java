/*
 * Reaches the Facebook SDK's deferred app link lookup only through reflection, so nothing here
 * refers to Facebook types at compile time. fetchDeferredAppLinkData builds a dynamic proxy for
 * Facebook's completion handler interface, looks up the static fetch method and invokes it with
 * the application context. When Facebook calls the proxy back with one non-null argument,
 * parseBundleToken reads that object's private arguments JSON, takes the native URL and hands the
 * text after its first '=' to the caller's CompletionHandler. A reflection failure before the
 * fetch is logged and the handler is not called; a failure while parsing passes null to the
 * handler.
 */
package im.getsocial.sdk.core.util;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkData
{
    private static final String TAG = "Facebook AppLinkData";

    public interface CompletionHandler
    {
        void onDeferredAppLinkDataFetched(String bundleToken);
    }

    public static void fetchDeferredAppLinkData(
            final Context context,
            final CompletionHandler completionHandler)
    {
        try
        {

            final Class<?> completionHandlerClass = Class.forName("com.facebook.applinks.AppLinkData$CompletionHandler");
            // The proxy implements Facebook's interface at runtime, and every call on it goes to
            // the invoke method below.
            Object completionHandlerInstance = Proxy.newProxyInstance(completionHandlerClass.getClassLoader(),
                    new Class[]{completionHandlerClass},
                    new InvocationHandler()
                    {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                        {
                            // Only a call with exactly one non-null argument is forwarded; any
                            // other call is ignored, and returning null suits the void callback.
                            if (completionHandler != null && args.length == 1 && args[0] != null)
                            {
                                String bundleToken = parseBundleToken(args[0]);
                                completionHandler.onDeferredAppLinkDataFetched(bundleToken);
                            }
                            return null;
                        }
                    });

            Class<?> appLinkDataClass = Class.forName("com.facebook.applinks.AppLinkData");
            Method fetchDeferredAppLinkDataMethod = appLinkDataClass.getMethod("fetchDeferredAppLinkData",
                    Context.class, completionHandlerClass);
            // The method is static, so the receiver is null; the application context is passed
            // instead of the given context.
            fetchDeferredAppLinkDataMethod.invoke(null, context.getApplicationContext(), completionHandlerInstance);
        }
        catch (InvocationTargetException e)
        {
            Log.e(TAG, e, "");
        }
        catch (IllegalAccessException e)
        {
            Log.e(TAG, e, "");
        }
        catch (ClassNotFoundException e)
        {
            Log.w(TAG, "Failed to find class com.facebook.applinks.AppLinkData, make sure you're using Facebook SDK 4.x");
        }
        catch (NoSuchMethodException e)
        {
            Log.e(TAG, e, "");
        }
    }

    /**
     * Returns null when one of the caught reflection or JSON failures happens, and the caller
     * still receives that null.
     */
    private static String parseBundleToken(Object appLinkData)
    {
        String bundleToken = null;
        try
        {
            Class<?> appLinkDataClass = Class.forName("com.facebook.applinks.AppLinkData");
            Field argumentsField = appLinkDataClass.getDeclaredField("arguments");
            argumentsField.setAccessible(true);
            JSONObject arguments = (JSONObject) argumentsField.get(appLinkData);
            String uri = arguments.getString("com.facebook.platform.APPLINK_NATIVE_URL");
            int tokenStartIndex = uri.indexOf("=");
            bundleToken = uri.substring(tokenStartIndex + 1, uri.length());
        }
        catch (ClassNotFoundException e)
        {
            Log.e(TAG, e);
        }
        catch (NoSuchFieldException e)
        {
            Log.e(TAG, e);
        }
        catch (IllegalAccessException e)
        {
            Log.e(TAG, e);
        }
        catch (JSONException e)
        {
            Log.e(TAG, e);
        }

        return bundleToken;
    }
}
