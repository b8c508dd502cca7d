/*
 * Builds styled SpannableStrings for text that mixes two fonts, and provides the span that applies
 * a given Typeface. buildBoldSpannable joins three strings with spaces. It puts the middle one in
 * the second font and turns <br/> and <b> markup in the outer two into line breaks and bold
 * ranges. fillTemplate and buildStyledText both expand "#n@" placeholders against a fill-in array.
 * The first returns a plain String; the second looks up string and theme-color resources and gives
 * each substituted position the second font. Every FontSpan routes both measuring and drawing
 * through applyTypeface.
 */
package app.spans;

import app.ixravan.support.ByteGrid;

import androidx.core.content.res.ResourcesCompat;
import app.ixravan.util.StringUtils;

import android.content.res.Resources.Theme;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.TypedValue;

import app.ixravan.ixravan.IxravanApp;


import java.util.ArrayList;

public final class FontSpan extends TypefaceSpan
{

    /**
     * Typeface put on the paint for this span's range; the overrides below never use the family
     * name passed to the superclass.
     */
    public final Typeface mTypeface;

    public FontSpan(String s, Typeface typeface)
    {
        super(s);
        mTypeface = typeface;
    }

    /**
     * Reads the style the paint already carries, or none if it has no typeface, so that style can
     * be imitated when the new typeface lacks it.
     */
    public static void applyTypeface(Paint paint, Typeface typeface)
    {
        int i;
        if (paint.getTypeface() == null)
        {
            i = 0;
        } else
        {
            i = paint.getTypeface().getStyle();
        }
        // fake the styles the paint wants but the typeface lacks
        i &= ~typeface.getStyle();
        // Bit 1 is Typeface.BOLD and bit 2 is Typeface.ITALIC. A paint at BOLD_ITALIC (3) given an
        // italic-only typeface (2) leaves 3 & ~2 = 1, so only fake bold is set.
        if ((i & 1) != 0)
        {
            paint.setFakeBoldText(true);
        }
        if ((i & 2) != 0)
        {
            paint.setTextSkewX(-0.25F);
        }
        paint.setTypeface(typeface);
    }

    /**
     * Precondition: s, s1 and s2 are non-null. Only s and s2 are scanned for markup; s1 is
     * inserted as given.
     */
    public static SpannableString buildBoldSpannable(Integer color, String s, String s1, String s2)
    {

        int b1Index = 0;
        int e1Index = 0;
        int b2Index = 0;
        int e2Index = 0;

        //find out bold variables for s
        StringBuilder tempS = new StringBuilder(s);

        //replace the <br/> tags with \n
        int indexOfBr1 = tempS.indexOf("<br/>");
        // Each five-character <br/> becomes one newline, so the bold indices found below refer to
        // the text after this rewrite.
        while (indexOfBr1 != -1) {
            tempS.delete(indexOfBr1, indexOfBr1+5);
            tempS.insert(indexOfBr1, "\n");
            indexOfBr1 = tempS.indexOf("<br/>");
        }
        s = tempS.toString();

        StringBuilder tempS2 = new StringBuilder(s2);

        //replace the <br/> tags with \n
        indexOfBr1 = tempS2.indexOf("<br/>");
        while (indexOfBr1 != -1) {
            tempS2.delete(indexOfBr1, indexOfBr1+5);
            tempS2.insert(indexOfBr1, "\n");
            indexOfBr1 = tempS2.indexOf("<br/>");
        }
        s2 = tempS2.toString();

        ArrayList<Integer> bIndex = new ArrayList<>();
        ArrayList<Integer> eIndex = new ArrayList<>();
        ArrayList<Integer> b2Indexes = new ArrayList<>();
        ArrayList<Integer> e2Indexes = new ArrayList<>();

        // Strips one <b>/</b> pair per pass and records the range it enclosed in the stripped
        // text, e.g. "a<b>bc</b>d" becomes "abcd" with range [1,3). An unclosed <b> runs to the
        // end, which also ends the loop; empty ranges are dropped.
        if(s.indexOf("<b>") >= 0)
        {
            do
            {
                if(s.indexOf("<b>") < 0)
                {
                    break;
                }
                b1Index = s.indexOf("<b>");
                s = (new StringBuilder()).append(s.substring(0, b1Index)).append(s.substring(b1Index + 3)).toString();
                if(s.indexOf("</b>") >= 0)
                {
                    e1Index = s.indexOf("</b>");
                    s = (new StringBuilder()).append(s.substring(0, e1Index)).append(s.substring(e1Index + 4)).toString();
                } else
                {
                    e1Index = s.length();
                }
                if(e1Index > b1Index)
                {
                    bIndex.add(b1Index);
                    eIndex.add(e1Index);
                }
            } while(e1Index < s.length());
        }
        // Same stripping for s2; its ranges stay relative to s2 and are shifted when applied.
        if(s2.indexOf("<b>") >= 0)
        {
            do
            {
                if(s2.indexOf("<b>") < 0)
                {
                    break;
                }
                b2Index = s2.indexOf("<b>");
                s2 = (new StringBuilder()).append(s2.substring(0, b2Index)).append(s2.substring(b2Index + 3)).toString();
                if(s2.indexOf("</b>") >= 0)
                {
                    e2Index = s2.indexOf("</b>");
                    s2 = (new StringBuilder()).append(s2.substring(0, e2Index)).append(s2.substring(e2Index + 4)).toString();
                } else
                {
                    e2Index = s2.length();
                }
                if(e2Index > b2Index)
                {
                    b2Indexes.add(b2Index);
                    e2Indexes.add(e2Index);
                }
            } while(e2Index < s2.length());
        }
        //end find out bold variables for s and s2

        int e1Size = s.length() + 1;
        int e2Size = e1Size + s1.length();
        int e3Size = e2Size + 1 + s2.length();
        SpannableString spannable = new SpannableString((new StringBuilder())
                .append(s)
                .append(" ")
                .append(s1)
                .append(" ")
                .append(s2).toString());

        Typeface robotofont = ResourcesCompat.getFont(IxravanApp.instance, 2131296259);
        Typeface wrdmemfont = ResourcesCompat.getFont(IxravanApp.instance, 2131296261);

        spannable.setSpan(new FontSpan("roboto", robotofont), 0, e1Size, 33);
        spannable.setSpan(new FontSpan("wordmemory", wrdmemfont), e1Size, e2Size, 33);
        // Without a color, s1 keeps only its font; with one, it also gets that color and style 1
        // (bold).
        if(null != color)
        {
            int col = IxravanApp.getColorRes(color);
            spannable.setSpan(new ForegroundColorSpan(col), e1Size, e2Size, 33);
            spannable.setSpan(new StyleSpan(1), e1Size, e2Size, 33);
        }
        spannable.setSpan(new FontSpan("roboto", robotofont), e2Size, e3Size, 33);
        for(int i = 0; i < bIndex.size(); i++)
        {
            int indexBegin = bIndex.get(i);
            int indexEnd = eIndex.get(i);
            spannable.setSpan(new StyleSpan(1), indexBegin, indexEnd, 33);
        }
        for(int i = 0; i < b2Indexes.size(); i++)
        {
            // Shifts past s, s1 and the second space; with the numbers above, a bold [0,2) in s2
            // lands at [7,9).
            int indexBegin = b2Indexes.get(i)+e2Size+1;
            int indexEnd = e2Indexes.get(i)+e2Size+1;
            spannable.setSpan(new StyleSpan(1), indexBegin, indexEnd, 33);
        }
        return spannable;
    }

    /**
     * Returns the template with each "#n@" replaced by the data of fillIn[n-1], cast to String. n
     * is one digit, so fill-ins 1 to 9 can be addressed, and one may be used more than once or not
     * at all.
     */
    public static String fillTemplate(String template, ByteGrid[] fillIn)
    {

        String mask = StringUtils.concat(template, ".");

        // Limit -1 keeps trailing empty parts, so a placeholder at the very end still yields a
        // part after it and there is one more part than placeholders.
        String[] fillInStringArray = template.split("#\\d@", -1);
        int[] index = new int[fillInStringArray.length-1];
        int spos = fillInStringArray[0].length();

        int i;

        // each placeholder "#n@" refers to the n-th fill-in (1-based)
        for(i=0; i<index.length; i++)
        {
            // Reads the digit of the i-th placeholder, which starts right after the text passed so
            // far. For "Hi #2@ and #1@!" the parts are "Hi ", " and ", "!", spos goes 3 then 11,
            // and index becomes [1, 0].
            String part = mask.substring(spos, spos+3);
            String s = part;
            String s1 = s.substring(1,2);
            index[i] = Integer.parseInt(s1) - 1;
            spos = spos + fillInStringArray[i+1].length() + 3;
        }

        StringBuffer buf = new StringBuffer();

        buf.append(fillInStringArray[0]);
        i=1;
        // Interleaves part 0, then each placeholder's fill-in followed by the next part, giving
        // "Hi " + fillIn[1] + " and " + fillIn[0] + "!".
        for(int i1 : index)
        {
            buf.append((String) fillIn[i1].data);
            if(i < fillInStringArray.length)
                buf.append(fillInStringArray[i++]);
        }

        return buf.toString();
    }

    /**
     * Expands "#n@" like fillTemplate, but takes each fill-in's text from the string resource in
     * its first field. The text between fill-ins gets the first font and each fill-in position the
     * second, colored by the theme attribute in its second field when that is set.
     */
    public static SpannableString buildStyledText(String template, ByteGrid[] fillIn)
    {

        // The appended "." keeps the last part non-empty, because split without a limit drops
        // trailing empty strings. A template ending in a placeholder would otherwise lose a part
        // and the placeholder count; the dot is removed again before the text is built.
        String mask = StringUtils.concat(template, ".");
        String[] fillInStringArray = mask.split("#\\d@");

        //index.length = number of placeholders
        int[] index = new int[fillInStringArray.length-1];
        int spos = fillInStringArray[0].length();
        int i;

        // each placeholder "#n@" refers to the n-th fill-in (1-based)
        for(i=0; i<index.length; i++)
        {
            String part = mask.substring(spos, spos+3);
            String s = part;
            String s1 = s.substring(1,2);
            index[i] = Integer.parseInt(s1) - 1;
            spos = spos + fillInStringArray[i+1].length() + 3;
        }

        // length[i] is where part i ends in the output, counting each fill-in as exactly one
        // character (hence the +1). For "A#1@BC#2@" the parts are "A", "BC", "." and length is [1,
        // 4, 6].
        int[] length = new int[fillInStringArray.length];
        spos=0;
        for(i=0; i<fillInStringArray.length; i++)
        {
            length[i]=fillInStringArray[i].length();
            length[i]=length[i]+spos;
            spos+=fillInStringArray[i].length()+1;
        }

        Log.d("*#*#*TEMP", "parts: "+fillInStringArray.length);
        for(i = 0; i < index.length; i++)
            Log.d("*#*#*TEMP", "index "+i+": "+index[i]);
        for(i = 0; i < length.length; i++)
            Log.d("*#*#*TEMP", "length "+i+": "+length[i]);

        StringBuilder buf = new StringBuilder();

        for(i = 0; i < index.length; i++ )
        {
            buf.append(fillInStringArray[i]);
            String text = IxravanApp.getStringRes(fillIn[index[i]].first);
            buf.append(text);
        }
        String last = fillInStringArray[fillInStringArray.length - 1];
        // A last part of just "." means the template ended with a placeholder, so nothing more is
        // appended.
        if(last.length()>1) {
            last = last.substring(0,last.length()-1);
            buf.append(last);
        }

        String text = buf.toString();
        Log.d("*#*#*TEMP", "Text: |"+text+"|");

        SpannableString spannable = new SpannableString(text);

        Typeface robotofont = ResourcesCompat.getFont(IxravanApp.instance, 2131296259);
        Typeface wrdmemfont = ResourcesCompat.getFont(IxravanApp.instance, 2131296261);

        // Walks parts and fill-ins in order: a first-font span over the part text, then a
        // one-character second-font span at the fill-in position. The example gives first font
        // [0,1), second [1,2), first [2,4), second [4,5). A fill-in text longer than one character
        // would push later text out of line with these spans.
        int prevLength = 0;
        for(i = 0; i < index.length; i++)
        {
            // Skips the first-font span when the part is empty, as between two adjacent
            // placeholders.
            if(length[i] > prevLength )
                spannable.setSpan(new FontSpan("roboto", robotofont), prevLength, length[i], 33);
            prevLength = length[i];
            spannable.setSpan(new FontSpan("wordmemory", wrdmemfont), prevLength, prevLength+1, 33);
            int cid = fillIn[index[i]].second;
            // Resolves the attribute in the current activity's theme to a resource id, then to a
            // color; zero or negative means no color span.
            if(cid > 0) {
                TypedValue typedValue = new TypedValue();
                Theme theme = IxravanApp.getCurrentActivity().getTheme();
                theme.resolveAttribute(cid, typedValue, true);
                int tid = typedValue.resourceId;
                int col = IxravanApp.getColorRes(tid);
                spannable.setSpan(new ForegroundColorSpan(col), prevLength, prevLength+1, 33);
            }
            prevLength=prevLength+1;
        }

        return spannable;
    }

    /**
     * Both overrides apply the same typeface, so text is measured with the same metrics it is
     * drawn with.
     */
    @Override
    public final void updateDrawState(TextPaint paint)
    {
        applyTypeface(paint, mTypeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint)
    {
        applyTypeface(paint, mTypeface);
    }

}
