/*
 * Binds a caller-owned list of SurveyFeedback items to row_survey rows, each showing a survey id
 * and question type. The holder finds its two TextViews once, and binding only sets their text. No
 * click listener is attached, so the rows are display-only. A null list yields zero rows.
 */
package com.torvirel.bigboss.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.SurveyFeedback;

import java.util.ArrayList;

/**
 * Read-only rows of survey feedback items: the survey id and its question type.
 */
public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; null is allowed and shows no rows.
     */
    private ArrayList<SurveyFeedback> surveyList;

    public SurveyAdapter(Activity mContext, ArrayList<SurveyFeedback> surveyList) {
        this.surveyList = surveyList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SurveyFeedback surveyFeedback = surveyList.get(position);

        holder.tvSurveyId.setText(surveyFeedback.getSurvey_id());
        holder.tvQuestionType.setText(surveyFeedback.getSurvey_question_type());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never binds against it.
        if (surveyList == null) {
            return 0;
        } else {
            return surveyList.size();
        }
    }

    /**
     * Unlike the other adapters' holders, this one registers no click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvSurveyId;
        TextView tvQuestionType;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSurveyId = itemView.findViewById(R.id.tv_survey_id);
            tvQuestionType = itemView.findViewById(R.id.tv_question_type);
        }
    }
}
