/*
 * Plain holder for the home index reply: seven String fields, each with a getter and a setter and
 * no logic, so every value stays exactly as the text it was set to.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * CONTENT of /app/home index: each list is kept as its JSON array string.
 */
public class IndexDate {

    /**
     * Each list field holds unparsed JSON array text. A caller must parse it into rows itself, and
     * the field stays null until its setter is called.
     */
    private String channelList;
    private String childList;
    private String kpList;
    private String menus;
    /**
     * msg and testPaper are typed String like the lists, and nothing here checks whether a value
     * is JSON or plain text.
     */
    private String msg;
    private String slideshowList;
    private String testPaper;

    public String getChannelList() {
        return channelList;
    }

    public void setChannelList(String channelList) {
        this.channelList = channelList;
    }

    public String getChildList() {
        return childList;
    }

    public void setChildList(String childList) {
        this.childList = childList;
    }

    public String getKpList() {
        return kpList;
    }

    public void setKpList(String kpList) {
        this.kpList = kpList;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSlideshowList() {
        return slideshowList;
    }

    public void setSlideshowList(String slideshowList) {
        this.slideshowList = slideshowList;
    }

    public String getTestPaper() {
        return testPaper;
    }

    public void setTestPaper(String testPaper) {
        this.testPaper = testPaper;
    }

}
