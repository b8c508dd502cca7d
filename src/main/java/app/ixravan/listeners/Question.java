/*
 * A quiz question that can be parcelled and built from JSON. Each new instance draws a random slot
 * from 0 to 2. parse puts option1 in that slot and fills the remaining two slots with option2 and
 * option3 in order, so correctSlot records where option1 ended up.
 */
package app.ixravan.listeners;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class Question implements Parcelable, JsonEntryParser {

    public static final Parcelable.Creator<Question> CREATOR = new android.support.v4.media.session.a_2(13);
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public int correctSlot;
    public String theme;
    public int status;

    public Question() {
        // random slot (0-2) that receives the first option from the JSON
        correctSlot =(int)(Math.random() * 3);
        status = 0;
    }

    @Override
    public Object parse(JSONObject object) throws JSONException {
        // The slot used is the one this fresh object drew, not the slot of the instance parse is
        // called on.
        Question data = new Question();
        data.theme = object.getString("theme");
        data.question = object.getString("question");
        String correct = object.getString("option1");
        if (data.correctSlot == 0) {
            data.optionA = correct;
        } else if (data.correctSlot == 1 ) {
            data.optionB = correct;
        } else {
            data.optionC = correct;
        }
        // Example: slot 1 gives A = option2, B = option1 and C = option3.
        correct = object.getString("option2");
        String wrong1 = object.getString("option3");
        if (data.correctSlot == 0) {
            data.optionB = correct;
            data.optionC = wrong1;
        } else if (data.correctSlot == 1) {
            data.optionA = correct;
            data.optionC = wrong1;
        } else {
            data.optionA = correct;
            data.optionB = wrong1;
        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the order a reader must follow to rebuild the object.
        dest.writeString(question);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeInt(correctSlot);
        dest.writeString(theme);
    }

    /**
     * Unlike the no-argument constructor, leaves correctSlot and status at their default of 0.
     */
    public Question(int i) {}
}
