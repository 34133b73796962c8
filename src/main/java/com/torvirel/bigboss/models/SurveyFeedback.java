/*
 * Mutable holder of survey_id and survey_question_type. The snake_case field names are what a
 * default Gson reader or writer uses as keys.
 */
package com.torvirel.bigboss.models;

public class SurveyFeedback {

    private String survey_id;

    private String survey_question_type;

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public String getSurvey_question_type() {
        return survey_question_type;
    }

    public void setSurvey_question_type(String survey_question_type) {
        this.survey_question_type = survey_question_type;
    }
}
