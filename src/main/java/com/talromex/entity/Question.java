/*
 * A help question and its answer.
 */
package com.talromex.entity;

/**
 * Holds one help question and its answer as two plain strings, set and read through accessors that
 * do no checking at all.
 */
public class Question {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
