/*
 * Supplies fixed billing configuration through static getters: a merchant id, an RSA key string
 * and four product ids, one for disabling ads and three for point packs. It holds no per-instance
 * state, so callers never need an instance.
 */
package missiles.iplus32.ru.missiles.IPbilling;

public class InAppBillingResources {

    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String RSA_KEY = "YOUR_RSA_PUBLIC_KEY";

    public static String getMerchantId() {
        return MERCHANT_ID;
    }


    public static String getRsaKey() {
        return RSA_KEY;
    }

    private static final String SKU_DISABLE_ADS = "disable_ads";
    private static final String SKU_ADD_30000_POINTS = "add_points_30000";
    private static final String SKU_ADD_100000_POINTS = "add_points_100000";
    private static final String SKU_ADD_300000_POINTS = "add_points_300000";

    public static String getBuy30000Points() { return SKU_ADD_30000_POINTS; }

    public static String getBuy100000Points() { return SKU_ADD_100000_POINTS; }

    public static String getBuy300000Points() { return SKU_ADD_300000_POINTS; }

    public static String getSKU_Disable_Ads() {
        return SKU_DISABLE_ADS;
    }


}
