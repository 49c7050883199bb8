/*
 * Receives referral data as a JSON array string, one object per entry.
 */
package im.getsocial.sdk.core.unity;

public interface OnReferralDataReceivedListener {
  void onReferralDataReceived(String jsonReferralData);
}
