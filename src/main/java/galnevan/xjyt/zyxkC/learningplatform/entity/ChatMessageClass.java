package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 聊天消息 (kept only as a list element type).
 */
public class ChatMessageClass {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
