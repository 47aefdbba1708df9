/*
 * Holds one mutable record built through a six-argument constructor: a title, an id, two boolean
 * flags, and the Strings havCh and uread. A seventh flag, ischeck, is not a constructor argument,
 * so it starts false and changes only through its setter.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

public class ShuJU {

    private String title;

    /**
     * This boolean is read through isIs(), while iszilei is read through getIszilei(), so the two
     * flags do not follow the same accessor prefix.
     */
    private boolean is;

    private String id;

    private boolean iszilei;

    private String havCh;

//    是否阅读标记
    private String uread;

    /**
     * The explicit false matches Java's default for boolean fields.
     */
    private boolean ischeck = false;

    public String getUread() {
        return uread;
    }

    public void setUread(String uread) {
        this.uread = uread;
    }

    public String getHavCh() {
        return havCh;
    }

    public void setHavCh(String havCh) {
        this.havCh = havCh;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all six values, and ischeck is left at false.
     */
    public ShuJU(String title, boolean is, String id, boolean iszilei,String havCh,String uread) {
        this.title = title;
        this.is = is;
        this.id = id;
        this.iszilei = iszilei;
        this.havCh = havCh;
        this.uread = uread;
    }

    public boolean getIszilei() {
        return iszilei;
    }

    public void setIszilei(boolean iszilei) {
        this.iszilei = iszilei;
    }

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

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}
