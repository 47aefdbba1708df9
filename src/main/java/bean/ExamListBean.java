/*
 * Carries one page of the user's exam rows plus the total across all pages; total defaults to 0
 * and rows stays null until set. Each row holds twelve String fields and the int status. Scores,
 * times and counts are therefore text and need parsing before any arithmetic.
 */
package bean;

import java.util.List;

/**
 * Page of the user's exams: the total count and the rows of this page.
 */
public class ExamListBean {
    /**
     * Counts all exams, so rows.size() can be smaller. With total 7 and pages of 5 rows, the
     * second page holds 2.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One exam. status: 0 not started, 1 running, other values ended.
     */
    public static class RowsBean {
        private String id;
        private String title;
        private String pname;
        /**
         * duration and qnum are text, and this class sets no unit for duration.
         */
        private String duration;
        private String qnum;
        private String begin_time;
        /**
         * sum_score and score are both text, so a percentage needs both parsed. For example, score
         * 72 of sum_score 90 gives 80, while a null or empty value fails to parse.
         */
        private String sum_score;
        private String score;
        /**
         * An int that reads 0 until set, so a row whose status was never filled counts as not
         * started under the rule above.
         */
        private int status;
        /**
         * Separate text from status; the two are not checked against each other here.
         */
        private String epstatus;
        /**
         * epid, examid and sceneid are plain text ids. This row keeps them together, but nothing
         * here relates them to each other or to id.
         */
        private String epid;
        private String examid;
        private String sceneid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getQnum() {
            return qnum;
        }

        public void setQnum(String qnum) {
            this.qnum = qnum;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getSum_score() {
            return sum_score;
        }

        public void setSum_score(String sum_score) {
            this.sum_score = sum_score;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEpstatus() {
            return epstatus;
        }

        public void setEpstatus(String epstatus) {
            this.epstatus = epstatus;
        }

        public String getEpid() {
            return epid;
        }

        public void setEpid(String epid) {
            this.epid = epid;
        }

        public String getExamid() {
            return examid;
        }

        public void setExamid(String examid) {
            this.examid = examid;
        }

        public String getSceneid() {
            return sceneid;
        }

        public void setSceneid(String sceneid) {
            this.sceneid = sceneid;
        }
    }
}
