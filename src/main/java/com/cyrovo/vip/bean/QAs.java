package com.cyrovo.vip.bean;

import java.io.Serializable;

/**
 * One question and its answer in a service package's FAQ.
 */
public class QAs implements Serializable {
    private String Question;
    private String Answer;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }
}
