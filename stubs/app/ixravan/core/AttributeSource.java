// Stand-in for Firebase Analytics' user attribute record (internal there): what a
// UserAttributeParcel is built from.
package app.ixravan.core;

public class AttributeSource {
    public long timestamp;
    public Object value;
    public String name;
    public String origin;
}
