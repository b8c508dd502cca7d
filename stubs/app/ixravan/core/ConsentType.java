// Stand-in for Firebase Analytics' consent types (internal there), under the name the code uses.
package app.ixravan.core;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
