/*
 * Plain mutable holder for an item's author, text fields, image URL and sort position.
 */
package app.ixravan.handlers;

public final class ProfileEntry {
    public String author;
    public String description;
    public String imageUrl;
    public Integer sortOrder;
    public String subtitle;
    public String title;
}
