/*
 * Holds one exam attempt as plain public fields with matching getters and setters, so
 * ResultStore's Gson can write a list of them to JSON and read them back by field name.
 */
package unnamed;

/**
 * One finished exam as kept in a language's history. passed is 1 for a pass and 0 for a fail.
 */
public class ExamResult {
    /**
     * The date is kept as text, so it is stored and read back exactly as given, with no date
     * parsing.
     */
    public String date;
    public String resultText;
    public int attended;
    public int rightAnswers;
    public int wrongAnswers;
    public int passed;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public int getAttended() {
        return attended;
    }

    public void setAttended(int attended) {
        this.attended = attended;
    }

    public int getRightAnswers() {
        return rightAnswers;
    }

    public void setRightAnswers(int rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public void setWrongAnswers(int wrongAnswers) {
        this.wrongAnswers = wrongAnswers;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }
}
