package unnamed;

/**
 * One question of a language's question file. correctAnswer is the 0-based index of the right
 * option as text, and image the sign drawable of a question whose isImage is "1".
 */
public class QuestionBean {
    public String question;
    public String answer;
    /**
     * Compared as text against "1", not parsed as a number.
     */
    public String isImage;
    /**
     * Held as text, so a reader must parse it before using it as an index into options.
     */
    public String correctAnswer;
    public String[] options;
    /**
     * A drawable resource id; 0 means no sign, as in QuestionImages.
     */
    public int image;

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

    public String getIsImage() {
        return isImage;
    }

    public void setIsImage(String isImage) {
        this.isImage = isImage;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
