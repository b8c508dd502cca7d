/*
 * Supplies the rows of a language spinner, where each entry is either a LanguageInfo carrying its
 * own name and Base64 flag, or a LanguageItem whose code picks one of the built-in flag strings.
 * getView fills the collapsed spinner row and getDropDownView fills each row of the open list.
 * Both reuse the passed-in view or inflate a layout, choose a name and flag, and hand them to a
 * bind method that decodes the flag into a bitmap. The built-in flags are set once in the
 * constructor and shared by every row.
 */
package app.ixravan.game2;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import model.LanguageItem;
import app.ixravan.offline.FilterStore;
import app.spans.ViewHelper;

public final class LanguageAdapter extends BaseItemAdapter {
    // Base64-encoded flag images, one per language code
    public final String usFlag;
    public final String ukFlag;
    public final String huFlag;
    public final String deFlag;
    public final String esFlag;
    public final String frFlag;
    public final String ptFlag;
    public final String brFlag;
    public final String itFlag;
    public final String ruFlag;

    /**
     * The flags are small PNG images (18x12, plain colour bands), Base64-encoded in the same form
     * as the flag that a LanguageInfo row carries.
     */
    public LanguageAdapter(final FilterStore store, final Activity activity) {
        super(store, activity);
        this.usFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAJ0lEQVR42mNgVMzEis4JquFBDLi0/ccLGIazbfhNxWnbf7LAcLYNALyEasgxJ1YEAAAAAElFTkSuQmCC";
        this.ukFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAXUlEQVR42mP4DwaMipnICChyTlANiLBKAQEDnEWMNrhKBmQ+XBGmNjQFDFgNQ9OG6RyG/zgAXBtWwACRJhWRq41MR2IGCS5tKEGCGYx4IgBFG6Z5WKMbWRkDeYkLACIFYlSQVT08AAAAAElFTkSuQmCC";
        this.huFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAH0lEQVR42mM4J6hGBmIYEtr+kwWGhjaGSW7koKGgDQBip11gumNGPwAAAABJRU5ErkJggg==";
        this.deFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAG0lEQVR42mNgGMbgnKAaGWhoaPt/jhw0JLQBANiWyxEAQPckAAAAAElFTkSuQmCC";
        this.esFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAHUlEQVR42mM4J6hGBmKgr7b/58hBo9owtQ2F6AYAb/8wqFyJoXUAAAAASUVORK5CYII=";
        this.frFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAHUlEQVR42mNgsFyGhv5jgHOCamiIYVTbqDZaaQMAMBBfWHxEJ04AAAAASUVORK5CYII=";
        this.ptFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAGklEQVR42mNgmOSGic4JquFHDKPaRrXRShsANZrNdTsA6NcAAAAASUVORK5CYII=";
        this.brFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAPUlEQVR42mNgmG1FDqKmtn/3GeCIWG1ApYyKmXCEXSemJch64DrRNWM6DJc2FJ2UaiPTkeQHCUURQMNUAgBK7st51R1TGwAAAABJRU5ErkJggg==";
        this.itFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAHUlEQVR42mNgmOSGhv5jgHOCamiIYVTbqDZaaQMAncNdYNSSIhsAAAAASUVORK5CYII=";
        this.ruFlag = "iVBORw0KGgoAAAANSUhEUgAAABIAAAAMCAIAAADgcHrrAAAAH0lEQVR42mP4TxZgGBLaGCyXkYOGhLZzgmpkoCGhDQDIll9YWLNyXgAAAABJRU5ErkJggg==";
    }

    /**
     * Fills one open-list row, putting the name in primary_text1 and the flag in country_flag. The
     * flag string is decoded from Base64 with default flags, then from image bytes into a bitmap.
     * A malformed Base64 string makes Base64.decode throw IllegalArgumentException.
     */
    public final void bindDropDownRow(final View view, final String s, final String s2, final boolean b) {
        final TextView textView = (TextView) view.findViewById(R.id.primary_text1);
        // The style is applied before the optional tint so that setTextColor, called later, wins
        // over any colour the style sets.
        textView.setTextAppearance(normalStyle);
        final ImageView imageView = (ImageView) view.findViewById(R.id.country_flag);
        textView.setText(s);
        if (b) {
            // Only LanguageInfo rows pass true, so only they get this theme-resolved text colour.
            textView.setTextColor(IxravanApp.resolveThemeAttr(2130968856));
        }
        final byte[] decode = Base64.decode(s2, 0);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        ViewHelper.setThemeBackground(view);
    }

    /**
     * Does the same work as bindDropDownRow for the collapsed spinner_item layout, which has its
     * own view ids, but with no tint and no background call.
     */
    public final void bindRow(final View view, final String s, final String s2) {
        final TextView textView = (TextView) view.findViewById(R.id.primary_text);
        textView.setTextAppearance(normalStyle);
        final ImageView imageView = (ImageView) view.findViewById(R.id.country_flag2);
        textView.setText(s);
        final byte[] decode = Base64.decode(s2, 0);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
    }

    @Override
    public final View getDropDownView(final int n, View inflate, final ViewGroup viewGroup) {
        // A recycled view is reused as it is, so it must come from spinner_dropdown_item; the bind
        // step looks up that layout's ids and would fail on another layout.
        if (inflate == null) {
            inflate = IxravanApp.getLayoutInflater().inflate(R.layout.spinner_dropdown_item, viewGroup, false);
        }
        ViewHelper.setThemeBackground(inflate);
        // Any entry that is not a LanguageInfo is cast to LanguageItem, and an entry of some third
        // type would make that cast throw ClassCastException.
        if (this.items.get(n) instanceof LanguageInfo) {
            final LanguageInfo languageInfo = (LanguageInfo) this.items.get(n);
            this.bindDropDownRow(inflate, languageInfo.name, languageInfo.languageFlag, true);
        } else {
            final LanguageItem languageItem = (LanguageItem) this.items.get(n);
            String s;
            // The match is exact and case-sensitive. For example, code "hu" gives huFlag, while
            // "HU" matches nothing and falls through to the last branch.
            if ("de".equals(languageItem.code)) {
                s = this.deFlag;
            } else if ("hu".equals(languageItem.code)) {
                s = this.huFlag;
            } else if ("es".equals(languageItem.code)) {
                s = this.esFlag;
            } else if ("fr".equals(languageItem.code)) {
                s = this.frFlag;
            } else if ("it".equals(languageItem.code)) {
                s = this.itFlag;
            } else if ("pt".equals(languageItem.code)) {
                s = this.ptFlag;
            } else if ("br".equals(languageItem.code)) {
                s = this.brFlag;
            } else if ("uk".equals(languageItem.code)) {
                s = this.ukFlag;
            } else if ("ru".equals(languageItem.code)) {
                s = this.ruFlag;
            } else {
                // Every code not matched above ends with usFlag, whether it is "us", "en", null or
                // an unknown one such as "ja". A null code is handled because each check calls
                // equals on the literal.
                if (!"us".equals(languageItem.code)) {
                    if ("en".equals(languageItem.code)) {
                        s = this.usFlag;
                    } else {
                        s = this.usFlag;
                    }
                } else {
                    s = this.usFlag;
                }
            }
            // Built-in rows pass false, so they keep the colour from normalStyle.
            this.bindDropDownRow(inflate, languageItem.name, s, false);
        }
        return inflate;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // As in getDropDownView, a recycled view must come from spinner_item, because bindRow
        // looks up that layout's ids.
        if (inflate == null) {
            inflate = IxravanApp.getLayoutInflater().inflate(R.layout.spinner_item, viewGroup, false);
        }
        if (this.items.get(n) instanceof LanguageInfo) {
            final LanguageInfo languageInfo = (LanguageInfo) this.items.get(n);
            this.bindRow(inflate, languageInfo.name, languageInfo.languageFlag);
        } else {
            final LanguageItem languageItem = (LanguageItem) this.items.get(n);
            String s;
            // This is the same code-to-flag chain as in getDropDownView, and the two must list the
            // same codes. Otherwise a language would show different flags in the closed spinner
            // and the open list.
            if ("de".equals(languageItem.code)) {
                s = this.deFlag;
            } else if ("hu".equals(languageItem.code)) {
                s = this.huFlag;
            } else if ("es".equals(languageItem.code)) {
                s = this.esFlag;
            } else if ("fr".equals(languageItem.code)) {
                s = this.frFlag;
            } else if ("it".equals(languageItem.code)) {
                s = this.itFlag;
            } else if ("pt".equals(languageItem.code)) {
                s = this.ptFlag;
            } else if ("br".equals(languageItem.code)) {
                s = this.brFlag;
            } else if ("uk".equals(languageItem.code)) {
                s = this.ukFlag;
            } else if ("ru".equals(languageItem.code)) {
                s = this.ruFlag;
            } else {
                if (!"us".equals(languageItem.code)) {
                    if ("en".equals(languageItem.code)) {
                        s = this.usFlag;
                    } else {
                        s = this.usFlag;
                    }
                } else {
                    s = this.usFlag;
                }
            }
            // LanguageItem rows show their own name with the built-in flag chosen above.
            this.bindRow(inflate, languageItem.name, s);
        }
        return inflate;
    }
}
