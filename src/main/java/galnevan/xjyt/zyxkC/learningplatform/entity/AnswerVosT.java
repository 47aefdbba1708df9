/*
 * Holds one mutable record of five String values (content, epid, tqid, qid and answers) behind
 * plain getter and setter pairs that add no logic.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

public class AnswerVosT {
    private String content;

    /**
     * epid, tqid and qid are stored separately and start as null; nothing in this class checks or
     * links one against another, so callers must set each one they rely on.
     */
    private String epid;

    private String tqid;

    private String qid;

    private String answers;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEpid() {
        return epid;
    }

    public void setEpid(String epid) {
        this.epid = epid;
    }

    public String getTqid() {
        return tqid;
    }

    public void setTqid(String tqid) {
        this.tqid = tqid;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
