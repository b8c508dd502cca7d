// Stands in for ConstraintLayout 2.x's ConstraintAttribute: a(context, parser, map) = parse, which
// stores a CustomAttribute tag under its attributeName.
package y;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class b_2 {
    public String name;

    public static void a(Context context, XmlPullParser parser, HashMap<String, b_2> custom) {
        b_2 attribute = new b_2();
        attribute.name = parser.getAttributeValue(null, "attributeName");
        if (attribute.name != null) {
            custom.put(attribute.name, attribute);
        }
    }
}
