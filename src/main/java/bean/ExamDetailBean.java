/*
 * Models an exam paper as a three-level tree: the paper holds parts, each part holds questions and
 * each question holds its options. The loaded values and the values the user supplies (myanswer,
 * userSelect, type) sit on the same objects, so answers are kept directly on the tree that was
 * loaded. Lists are stored by reference and start null. Every number except kind is held as text.
 */
package bean;

import java.util.List;

/**
 * A paper of an exam: its id, name, time left (seconds), number of questions and its parts.
 */
public class ExamDetailBean {
    private String epId;
    private String examName;
    /**
     * Seconds left, as text, so a countdown must parse it first. For example,
     * Integer.parseInt("1800") gives 1800 s, which is 30 minutes; a null or non-numeric value
     * makes parseInt throw NumberFormatException.
     */
    private String leftTime;
    /**
     * Also text, and stored apart from the parts, so nothing here makes it equal to the count of
     * questions across examStructVos.
     */
    private String questionNumber;
    private List<ExamStructVosBean> examStructVos;

    public String getEpId() {
        return epId;
    }

    public void setEpId(String epId) {
        this.epId = epId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public List<ExamStructVosBean> getExamStructVos() {
        return examStructVos;
    }

    public void setExamStructVos(List<ExamStructVosBean> examStructVos) {
        this.examStructVos = examStructVos;
    }

    /**
     * One part of the paper.
     */
    public static class ExamStructVosBean {
        /**
         * Null until set, so a loop over all questions of the paper has to guard parts whose list
         * is null.
         */
        private List<ExamQuestionVosBean> examQuestionVos;

        public List<ExamQuestionVosBean> getExamQuestionVos() {
            return examQuestionVos;
        }

        public void setExamQuestionVos(List<ExamQuestionVosBean> examQuestionVos) {
            this.examQuestionVos = examQuestionVos;
        }

        /**
         * One question. kind: 1 single choice, 2 true/false, 3 multiple choice, 4 fill-in, 5 short
         * answer, 6 essay. myanswer is the user's answer.
         */
        public static class ExamQuestionVosBean {
            private String id;
            /**
             * id and qid are two separate text ids; this class does not relate them.
             */
            private String qid;
            /**
             * An int, so it reads 0 until setKind runs, and 0 is none of the six kinds listed
             * above. Code that switches on kind needs a default branch.
             */
            private int kind;
            private String title;
            /**
             * Text for every kind. This class does not say how the picks of a multiple-choice
             * question are joined into it; that is up to whoever writes it.
             */
            private String myanswer;
            private List<ExamQuestionOptionVosBean> examQuestionOptionVos;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMyanswer() {
                return myanswer;
            }

            public void setMyanswer(String myanswer) {
                this.myanswer = myanswer;
            }

            public List<ExamQuestionOptionVosBean> getExamQuestionOptionVos() {
                return examQuestionOptionVos;
            }

            public void setExamQuestionOptionVos(List<ExamQuestionOptionVosBean> examQuestionOptionVos) {
                this.examQuestionOptionVos = examQuestionOptionVos;
            }

            /**
             * One option. checked and answer are the text "true" when the user chose it and when it is
             * right (empty otherwise). userSelect and type (A, B ...) are set on the client.
             */
            public static class ExamQuestionOptionVosBean {
                private String id;
                private String title;
                /**
                 * Comparing with "true".equals(checked) makes a null value read as not chosen
                 * instead of throwing.
                 */
                private String checked;
                private String answer;
                /**
                 * A boolean, unlike checked, and it defaults to false, so each option starts
                 * unpicked until the client sets it.
                 */
                private boolean userSelect;
                /**
                 * Null until a label is assigned, so a list that shows type must set it on every
                 * option first.
                 */
                private String type;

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

                public String getChecked() {
                    return checked;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
                }

                /**
                 * Text, not boolean: callers compare it with "true" and test it for empty.
                 */
                public String isAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public boolean isUserSelect() {
                    return userSelect;
                }

                public void setUserSelect(boolean userSelect) {
                    this.userSelect = userSelect;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
