package galnevan.xjyt.zyxkC.learningplatform.entity;

public class QuestionImg {
}
