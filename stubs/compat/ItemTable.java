// Stand-in for emoji2's flatbuffer MetadataItem table (androidx.emoji2.text.flatbuffer, restricted):
// its buffer, its position in the buffer, and offset(field), the field's offset or 0 when absent.
// This stand-in holds no fields, so every field reads as absent.
package compat;

public class ItemTable {
    public Object buffer;
    public int position;

    public int offset(int field) {
        return 0;
    }
}
