package galnevan.xjyt.zyxkC.supervision.entity;

/**
 * 进度反馈记录: CONTENT{infoList} (JSON array text of FeedListItemClass).
 */
public class FeedListClass {

    private String infoList;

    public String getInfoList() {
        return infoList;
    }

    public void setInfoList(String infoList) {
        this.infoList = infoList;
    }
}
