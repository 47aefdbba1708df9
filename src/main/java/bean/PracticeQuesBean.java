/*
 * Holds one practice question: exerid names the practice, ids lists the id of every question in
 * it, and questionDe holds a single question together with its options. Each option carries an
 * answer flag from the server next to type letters and select flags that only the client sets, so
 * a screen can compare what was picked with what is right.
 */
package bean;

import java.util.List;

/**
 * One practice question with its options, the ids of all questions of the practice and the
 * practice id (exerid).
 */
public class PracticeQuesBean {
    /**
     * Text id of the practice, kept with the question so that each reply says which practice it
     * belongs to.
     */
    private String exerid;
    /**
     * Holds only ids, not whole questions, so the question count is ids.size(); for example, 10
     * ids mean 10 questions while questionDe holds just one of them.
     */
    private List<IdsBean> ids;
    /**
     * Null until it is set, and getQuestion() and getQuOptions() may each be null as well, so both
     * levels need a check.
     */
    private QuestionDeBean questionDe;

    public String getExerid() {
        return exerid;
    }

    public void setExerid(String exerid) {
        this.exerid = exerid;
    }

    public List<IdsBean> getIds() {
        return ids;
    }

    public void setIds(List<IdsBean> ids) {
        this.ids = ids;
    }

    public QuestionDeBean getQuestionDe() {
        return questionDe;
    }

    public void setQuestionDe(QuestionDeBean questionDe) {
        this.questionDe = questionDe;
    }

    /**
     * Id of one question of the practice.
     */
    public static class IdsBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The question and its options.
     */
    public static class QuestionDeBean {
        private QuestionBean question;
        private List<QuOptionsBean> quOptions;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<QuOptionsBean> getQuOptions() {
            return quOptions;
        }

        public void setQuOptions(List<QuOptionsBean> quOptions) {
            this.quOptions = quOptions;
        }

        /**
         * The question: title, kind, correct answer and its analysis.
         */
        public static class QuestionBean {
            private String id;
            private String title;
            private String kind;
            /**
             * Text that is separate from each option's own answer flag; nothing in this bean keeps
             * the two in step.
             */
            private String answer;
            private String analysis;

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

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }
        }

        /**
         * One option. answer is "1" for a right option, "0" for a wrong one; type (A, B ...) and
         * select are set on the client.
         */
        public static class QuOptionsBean {
            private String id;
            private String title;
            /**
             * Compared as text: for example, an option with answer "1" and select true was picked
             * rightly, and one with "0" and select true was picked wrongly.
             */
            private String answer;
            private String type;
            /**
             * Starts false on each new option, so no option counts as picked until setSelect(true)
             * is called.
             */
            private boolean select;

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

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
