/*
 * Exam question bean with six String fields and plain accessors. The HTML name and the option list
 * stay raw text for the caller to render or parse.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 考试试题: questionName is HTML, optionList a JSON array text of OptionList; score empty while unanswered.
 */
public class StudyExamQuestion {

    private String id;
    private String questionName;
    private String questionType;
    /**
     * Test score for null before checking it for the empty unanswered marker, since String.isEmpty
     * on null throws.
     */
    private String score;
    /**
     * optionList must be parsed into OptionList rows before use; null or empty text leaves nothing
     * to parse.
     */
    private String optionList;
    /**
     * imgUrl is a single string, separate from any QuestionImg rows.
     */
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOptionList() {
        return optionList;
    }

    public void setOptionList(String optionList) {
        this.optionList = optionList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
