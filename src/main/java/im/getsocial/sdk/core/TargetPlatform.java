/*
 * Build targets; BuildConfig chooses one by name through valueOf.
 */
package im.getsocial.sdk.core;

public enum TargetPlatform{
    NATIVE,
    UNITY
}
