// Stand-in for the Facebook SDK's in-app purchase helper state: the billing service interface
// that BillingServiceConnection stores once the Play billing service connects (never here).
package billing;

public final class ActivityPlayerBinding {
    public static Object billingService;
}
