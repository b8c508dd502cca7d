/*
 * Feeds a quiz's question list to a list view as a review of results. Each row shows the question
 * and its three options, colours each option view by which slot was picked and whether that pick
 * was correct, and marks the correct slot with an icon while showing badges on the other two. Row
 * count and items come straight from the quiz's questions list, which must not be null when the
 * list asks for them.
 */
package app.ixravan.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;

public final class QuizAnswerAdapter extends BaseAdapter {
    public final Dialog_Quiz quiz;

    public QuizAnswerAdapter(Dialog_Quiz quiz) {
        super();
        this.quiz = quiz;
    }

    @Override
    public final int getCount() {
        return this.quiz.questions.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Dialog_Quiz quiz = this.quiz;
        LayoutInflater layoutInflater = quiz.getLayoutInflater();
        // Rows are reused, so only a null convertView is inflated. Every child view is still
        // looked up and set on each call, so nothing from a previously shown row carries over.
        if(convertView == null) {
            convertView = layoutInflater.inflate(2131558630, parent, false);
        }

        TextView textView1 = (TextView)convertView.findViewById(2131363820);
        TextView textView2 = (TextView)convertView.findViewById(2131363817);
        TextView iconA = (TextView)convertView.findViewById(2131363821);
        TextView badgeA = (TextView)convertView.findViewById(2131363814);
        TextView textView3 = (TextView)convertView.findViewById(2131363818);
        TextView iconB = (TextView)convertView.findViewById(2131363822);
        TextView badgeB = (TextView)convertView.findViewById(2131363815);
        TextView textView4 = (TextView)convertView.findViewById(2131363819);
        TextView iconC = (TextView)convertView.findViewById(2131363823);
        TextView badgeC = (TextView)convertView.findViewById(2131363816);
        // The position indexes questions directly, the same way getCount and getItem do.
        Question question = (Question)quiz.questions.get(position);
        textView1.setText(question.question);
        textView2.setText(question.optionA);
        // optionB goes into textView3 and optionC into textView4. The backgrounds below follow the
        // views, not the option letters.
        textView3.setText(question.optionB);
        textView4.setText(question.optionC);
        // status is the 1-based slot that was picked
        int status = question.status;
        // For example, status 2 with correctSlot 1 gives 2 - 1 == 1, so the second option view
        // gets the correct background; status 2 with correctSlot 0 gives it the wrong one.
        boolean isCorrect = status - 1 == question.correctSlot;
        if(status == 1) {
            if(isCorrect) {
                textView2.setBackground(IxravanApp.getDrawableRes(2131231288));
            } else {
                textView2.setBackground(IxravanApp.getDrawableRes(2131231289));
            }

            textView3.setBackground(IxravanApp.getDrawableRes(2131231287));
            textView4.setBackground(IxravanApp.getDrawableRes(2131231250));
        } else if(status == 2) {
            textView2.setBackground(IxravanApp.getDrawableRes(2131231287));
            if(isCorrect) {
                textView3.setBackground(IxravanApp.getDrawableRes(2131231288));
            } else {
                textView3.setBackground(IxravanApp.getDrawableRes(2131231289));
            }

            textView4.setBackground(IxravanApp.getDrawableRes(2131231250));
        } else if(status == 3) {
            textView2.setBackground(IxravanApp.getDrawableRes(2131231287));
            textView3.setBackground(IxravanApp.getDrawableRes(2131231287));
            if(isCorrect) {
                textView4.setBackground(IxravanApp.getDrawableRes(2131231251));
            } else {
                textView4.setBackground(IxravanApp.getDrawableRes(2131231252));
            }
        } else {
            textView2.setBackground(IxravanApp.getDrawableRes(2131231287));
            textView3.setBackground(IxravanApp.getDrawableRes(2131231287));
            textView4.setBackground(IxravanApp.getDrawableRes(2131231250));
        }

        int correctSlot = question.correctSlot;
        // The icon marks the correct slot and the badges sit on the other two. Any correctSlot
        // other than 0 or 1 is treated as slot 2.
        if(correctSlot == 0) {
            iconA.setVisibility(View.VISIBLE);
            iconB.setVisibility(View.GONE);
            iconC.setVisibility(View.GONE);
            badgeA.setVisibility(View.GONE);
            badgeB.setVisibility(View.VISIBLE);
            badgeC.setVisibility(View.VISIBLE);
        } else if(correctSlot == 1) {
            iconA.setVisibility(View.GONE);
            iconB.setVisibility(View.VISIBLE);
            iconC.setVisibility(View.GONE);
            badgeA.setVisibility(View.VISIBLE);
            badgeB.setVisibility(View.GONE);
            badgeC.setVisibility(View.VISIBLE);
        } else {
            iconA.setVisibility(View.GONE);
            iconB.setVisibility(View.GONE);
            iconC.setVisibility(View.VISIBLE);
            badgeA.setVisibility(View.VISIBLE);
            badgeB.setVisibility(View.VISIBLE);
            badgeC.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public final Object getItem(int position) {
        return this.quiz.questions.get(position);
    }

    /**
     * Ids are just positions, and hasStableIds keeps BaseAdapter's default of false.
     */
    @Override
    public final long getItemId(int position) {
        return (long)position;
    }
}
