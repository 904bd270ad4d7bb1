package stubs;

/**
 * Stand-in for the ad network that fills the SDK's ad requests. In test mode it fills every request
 * from a test inventory (interstitials alternate between a video and a static creative); outside
 * test mode it has no fill.
 */
public class AdNetwork {
    public static final String NAME = "TestAdNetwork";
    public static final int REWARD_AMOUNT = 10;

    public static class Ad {
        public final String creative;
        public final String network = NAME;
        public final boolean isStatic;
        public final int reward;

        Ad(String creative, boolean isStatic, int reward) {
            this.creative = creative;
            this.isStatic = isStatic;
            this.reward = reward;
        }
    }

    private final String appId;
    private final boolean testMode;
    private int interstitialsServed;

    public AdNetwork(String appId, boolean testMode) {
        this.appId = appId;
        this.testMode = testMode;
    }

    /** An ad of the format ("interstitial", "rewarded", "banner", "icon" or "native"), or null: no fill. */
    public Ad request(String format) {
        if (!testMode)
            return null;
        boolean isStatic = format.equals("interstitial") && interstitialsServed++ % 2 == 1;
        return new Ad("Test " + (isStatic ? "static " : "") + format + " ad for " + appId, isStatic,
                format.equals("rewarded") ? REWARD_AMOUNT : 0);
    }

    public String noFillReason() {
        return "No fill for app " + appId + " outside test mode";
    }
}
