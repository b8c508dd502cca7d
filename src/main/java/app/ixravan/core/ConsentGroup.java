/*
 * Groups consent types: storage covers ad and analytics storage, DMA covers ad user data.
 */
package app.ixravan.core;

public enum ConsentGroup {

    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);

    public final ConsentType[] types;

    ConsentGroup(ConsentType... consentTypeArr) {
        this.types = consentTypeArr;
    }
}
