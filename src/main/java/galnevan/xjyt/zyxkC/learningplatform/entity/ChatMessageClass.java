package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 聊天消息; TrainStudyKS only keeps a list of it and reads no member.
 */
public class ChatMessageClass {
}
