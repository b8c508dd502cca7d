// Stand-in for Google Mobile Ads' client config (named clientconfig.ClientConfig here).
package clientconfig;

public final class ClientConfig {
    public String value;
}
