/*
 * Carries one donate analytics event as public fields. It holds the base event's timestamp,
 * deviceId and appId plus a purchase record's sku, order id, purchase time, token, signature,
 * package name and raw JSON. toString renders every field in quotes for logging.
 */
package com.quadatia.epic.atom.dto;

public class AnalyticsEventDonate extends AnalyticsEvent {

    public String sku;
    public String orderId;
    public Long purchaseTime;
    public String purchaseToken;
    public String signature;
    public String packageName;
    public String originalJson;

    /**
     * Leaves every field null so reflective tools can create an instance and fill the public
     * fields.
     */
    @SuppressWarnings("unused")
    public AnalyticsEventDonate() {
    }

    public AnalyticsEventDonate(Long timestamp, String deviceId, String appId,
                                String sku, String orderId, Long purchaseTime, String purchaseToken, String signature,
                                String packageName, String originalJson) {
        super(timestamp, deviceId, appId);

        this.sku = sku;
        this.orderId       = orderId;
        this.purchaseTime  = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.signature     = signature;
        this.packageName   = packageName;
        this.originalJson  = originalJson;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, because string concatenation
        // converts them.
        return "AnalyticsEventDonate" +
               " { timestamp: \"" + timestamp +
               "\", deviceId: \"" + deviceId +
               "\", appId: \"" + appId +
               "\", sku: \"" + sku +
               "\", orderId: \"" + orderId +
               "\", purchaseTime: \"" + purchaseTime +
               "\", purchaseToken: \"" + purchaseToken +
               "\", signature: \"" + signature +
               "\", packageName: \"" + packageName +
               "\", originalJson: \"" + originalJson +
               "\" }";
    }
}
