package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app store's billing service. It answers unpaid: nothing is owned or bought,
 * unless a test's own call to purchase reports a purchase.
 */
public final class AppStore {
    public interface PurchaseListener {
        /** A purchase of productId: paid when error is null, else failed for that reason. */
        void onPurchase(String productId, String orderId, String error);
    }

    private static final Map<String, String> owned = new LinkedHashMap<>();
    private static final List<PurchaseListener> listeners = new ArrayList<>();

    /** Order ids of the products the user owns, by product id. */
    public static Map<String, String> ownedPurchases() {
        return new LinkedHashMap<>(owned);
    }

    public static void addPurchaseListener(PurchaseListener listener) {
        listeners.add(listener);
    }

    /** For tests only: reports a purchase; a paid one is owned from then on. */
    public static void purchase(String productId, String orderId, String error) {
        if (error == null)
            owned.put(productId, orderId);
        for (PurchaseListener listener : listeners)
            listener.onPurchase(productId, orderId, error);
    }
}
