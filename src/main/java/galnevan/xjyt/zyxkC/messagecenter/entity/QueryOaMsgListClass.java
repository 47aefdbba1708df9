/*
 * Carries one user's unread counts, split into OA and platform messages. Counts stay strings and
 * are null when the reply leaves them out.
 */
package galnevan.xjyt.zyxkC.messagecenter.entity;

/**
 * 未读消息数.
 */
public class QueryOaMsgListClass {

    private String user_id;
    private String oaCount;
    private String platformCount;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOaCount() {
        return oaCount;
    }

    public void setOaCount(String oaCount) {
        this.oaCount = oaCount;
    }

    public String getPlatformCount() {
        return platformCount;
    }

    public void setPlatformCount(String platformCount) {
        this.platformCount = platformCount;
    }
}
