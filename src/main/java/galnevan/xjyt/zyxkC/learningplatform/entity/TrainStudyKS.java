/*
 * Holds one mutable, serializable record of String values plus two lists, exposed only through
 * getter and setter pairs that add no logic. No constructor is declared, so the implicit
 * no-argument one creates an instance with every field null. Callers then fill whichever fields
 * they need and read them back in any order. Several fields have overlapping names, such as epid
 * and epId or answer, quesanswer, questionAnswer, myanswer and userAnswer. Each of these is stored
 * on its own, and no method copies or reconciles values between them.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure. Adding,
 * removing or renaming members changes that value, and objects serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class TrainStudyKS implements Serializable{

    private String title;

    private String kind;

    private String tqids;

    private String kpid;

    private String options;

    private String success;

    private String msg;

    private String data;

    private String leftTime;

    private String checked;

    private String deleted;

    private String preType;

    private String sceneId;

    /**
     * examQuestionVos, examStructVos and examQuestionOptionVos are single Strings, not lists, so
     * any structure inside them is left for callers to parse.
     */
    private String examQuestionVos;

    private String examId;

    private String content;

    private String tqid;

    private String epid;

    private String abid;

    private String ids;

    private String total_question;

    private String shuffle;

    private String qid;

    private String quest_kind;

    /**
     * score, quest_num, total_question, questCount and the ownRight to allTotal fields are all
     * Strings; no parsing happens here, so null or non-numeric text is returned unchanged.
     */
    private String score;

    private String quest_num;

    private String tpid;

    private String questid;

    private String exerid;

    private String question;

    private String questionDe;


    private String id;

    private String questionType;

    private String questionTitle;

    private String questionAnalysis;

    private String questionSelection;

    private String questionAnswer;

    private String createDate;

    private String createrId;

    private String createrName;

    private String updateDate;

    private String updaterId;

    private String updaterName;

    private String questionClass;

    private String paperId;

    private String questCount;

    /**
     * Java serialization succeeds only if the list object and every element in it are Serializable
     * at run time; otherwise writing this object throws NotSerializableException.
     */
    private List<QuestionImg> QI;

    private String haveImg;

    /**
     * The same serialization rule as for QI applies to this list and its elements.
     */
    private List<ChatMessageClass> QA;

    private String quesanswer; //答案

    private String myanswer;

    private String epdid;

    /**
     * epId differs from epid only in the case of one letter, yet they are separate fields with
     * separate accessors, getEpId and getEpid, so a value set through one is never seen through
     * the other.
     */
    private String epId;

    private String enabled;

    private String examStructVos;

    private String examQuestionOptionVos;

    private String answer;

    private String userAnswer;

    private String nestType;

    private String knowPointName;

    private String trainStaticsId;

    private String errorQuestId;

    private String ownRight;

    private String ownTotal;

    private String allRight;

    private String allTotal;

    private String isCollect;

    private String collected;

    private String difficulty;

    private String analysis;

    private String origin;

    private String ordinal;

    private String refcount;

    private String updatime;

    private String publish_time;

    private String creator;

    private String creatime;

    private String updater;

    private String quOptions;

    /**
     * tqids and tqid are independent fields; setting one leaves the other unchanged.
     */
    public String getTqids() {
        return tqids;
    }

    public void setTqids(String tqids) {
        this.tqids = tqids;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    /**
     * Reads the capital-I field epId, not epid, which getEpid returns.
     */
    public String getEpId() {
        return epId;
    }

    public void setEpId(String epId) {
        this.epId = epId;
    }

    public String getEpdid() {
        return epdid;
    }

    public void setEpdid(String epdid) {
        this.epdid = epdid;
    }

    /**
     * quesanswer, answer, questionAnswer, myanswer and userAnswer are five separate fields; each
     * getter returns only its own field, so code must read the one its producer actually set.
     */
    public String getQuesanswer() {
        return quesanswer;
    }

    public void setQuesanswer(String quesanswer) {
        this.quesanswer = quesanswer;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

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

    /**
     * Fields may be declared anywhere in a class body, so this one sits between accessors and
     * still starts as null like the rest.
     */
    private String questionNumber;

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getExamStructVos() {
        return examStructVos;
    }

    public void setExamStructVos(String examStructVos) {
        this.examStructVos = examStructVos;
    }

    public String getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(String examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }

    public String getExamQuestionOptionVos() {
        return examQuestionOptionVos;
    }

    public void setExamQuestionOptionVos(String examQuestionOptionVos) {
        this.examQuestionOptionVos = examQuestionOptionVos;
    }

    /**
     * quest_kind, kind and questionType are separate fields, and nothing derives one from another.
     */
    public String getQuest_kind() {
        return quest_kind;
    }

    public void setQuest_kind(String quest_kind) {
        this.quest_kind = quest_kind;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuest_num() {
        return quest_num;
    }

    public void setQuest_num(String quest_num) {
        this.quest_num = quest_num;
    }

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public String getAbid() {
        return abid;
    }

    public void setAbid(String abid) {
        this.abid = abid;
    }

    public String getQuestid() {
        return questid;
    }

    public void setQuestid(String questid) {
        this.questid = questid;
    }

    public String getExerid() {
        return exerid;
    }

    public void setExerid(String exerid) {
        this.exerid = exerid;
    }

    /**
     * ids, id, qid, questid and tqid are independent fields; none is filled from another.
     */
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionDe() {
        return questionDe;
    }

    public void setQuestionDe(String questionDe) {
        this.questionDe = questionDe;
    }

    /**
     * success, msg and data sit beside the question fields in the same object, but no method
     * connects them, so a status value says nothing about the other fields unless the caller set
     * both.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public String getKpid() {
        return kpid;
    }

    public void setKpid(String kpid) {
        this.kpid = kpid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * analysis and questionAnalysis are separate fields.
     */
    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }

    public String getRefcount() {
        return refcount;
    }

    public void setRefcount(String refcount) {
        this.refcount = refcount;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * creatime, creator, updatime and updater are kept apart from createDate, createrId,
     * updateDate and updaterId; each getter returns only the field it names.
     */
    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getUpdatime() {
        return updatime;
    }

    public void setUpdatime(String updatime) {
        this.updatime = updatime;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /**
     * deleted and delSign are independent, so setting one does not change the other.
     */
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    /**
     * collected and isCollect are two separate String fields, and no method keeps them in step.
     */
    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public String getQuOptions() {
        return quOptions;
    }

    public void setQuOptions(String quOptions) {
        this.quOptions = quOptions;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getShuffle() {
        return shuffle;
    }

    public void setShuffle(String shuffle) {
        this.shuffle = shuffle;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object; it is null until setQI is called.
     */
    public List<QuestionImg> getQI() {
        return QI;
    }

    /**
     * Stores the caller's list reference, so the caller and this object share one list afterwards.
     * The parameter differs from the field only in case, which lets the assignment work without
     * this.
     */
    public void setQI(List<QuestionImg> qI) {
        QI = qI;
    }

    /**
     * Like getQI, this returns the shared list itself, or null if setQA was never called.
     */
    public List<ChatMessageClass> getQA() {
        return QA;
    }

    /**
     * Keeps the caller's list reference, as setQI does, so later changes through either reference
     * affect both.
     */
    public void setQA(List<ChatMessageClass> qA) {
        QA = qA;
    }

    public String getHaveImg() {
        return haveImg;
    }

    public void setHaveImg(String haveImg) {
        this.haveImg = haveImg;
    }

    public String getOwnRight() {
        return ownRight;
    }

    public void setOwnRight(String ownRight) {
        this.ownRight = ownRight;
    }

    public String getOwnTotal() {
        return ownTotal;
    }

    public void setOwnTotal(String ownTotal) {
        this.ownTotal = ownTotal;
    }

    public String getAllRight() {
        return allRight;
    }

    public void setAllRight(String allRight) {
        this.allRight = allRight;
    }

    public String getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getErrorQuestId() {
        return errorQuestId;
    }

    public void setErrorQuestId(String errorQuestId) {
        this.errorQuestId = errorQuestId;
    }

    public String getTrainStaticsId() {
        return trainStaticsId;
    }

    public void setTrainStaticsId(String trainStaticsId) {
        this.trainStaticsId = trainStaticsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionAnalysis() {
        return questionAnalysis;
    }

    public void setQuestionAnalysis(String questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    /**
     * questionSelection, options, quOptions and examQuestionOptionVos are four independent
     * Strings, and nothing here copies one into another.
     */
    public String getQuestionSelection() {
        return questionSelection;
    }

    public void setQuestionSelection(String questionSelection) {
        this.questionSelection = questionSelection;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(String updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public String getQuestionClass() {
        return questionClass;
    }

    public void setQuestionClass(String questionClass) {
        this.questionClass = questionClass;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    /**
     * questCount, questionNumber, quest_num and total_question are stored separately, so a caller
     * reading one gets null if the producer set only another.
     */
    public String getQuestCount() {
        return questCount;
    }

    public void setQuestCount(String questCount) {
        this.questCount = questCount;
    }

    /**
     * Java lets a method body refer to a field declared later in the class, so rowNum,
     * questionScore and delSign can be declared at the end.
     */
    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * questionScore and score are independent fields.
     */
    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * preType and nestType are plain Strings with no fixed set of allowed values here, so any
     * text, including null, is stored as given.
     */
    public String getPreType() {
        return preType;
    }

    public void setPreType(String preType) {
        this.preType = preType;
    }

    public String getNestType() {
        return nestType;
    }

    public void setNestType(String nestType) {
        this.nestType = nestType;
    }

    public String getKnowPointName() {
        return knowPointName;
    }

    public void setKnowPointName(String knowPointName) {
        this.knowPointName = knowPointName;
    }

    /**
     * Returns delSign as set, or null; it is not derived from deleted or enabled.
     */
    public String getDelSign() {
        return delSign;
    }

    public void setDelSign(String delSign) {
        this.delSign = delSign;
    }

    /**
     * These three fields are declared after the accessors that use them; as with every other
     * field, they start as null until set.
     */
    private String rowNum;

    private String questionScore;

    private String delSign;
}
