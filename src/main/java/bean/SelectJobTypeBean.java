/*
 * Describes one selectable job type and its sub-types. The type's own fields sit next to a local
 * select flag, and each Child has its own flag plus the parent's code and title, which the list
 * copies in. The two levels keep separate flags, and nothing here changes one when the other is
 * set.
 */
package bean;

import java.util.List;

/**
 * One job type with its sub-types; select is kept on the client only.
 */
public class SelectJobTypeBean {
    private String id;
    private String code;
    private String title;
    /**
     * False on each new bean, and setting it leaves the select flag of every child unchanged.
     */
    private boolean select;
    /**
     * Null until setChild is called; the list is stored and returned as given, not copied.
     */
    private List<Child> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<Child> getChild() {
        return child;
    }

    public void setChild(List<Child> child) {
        this.child = child;
    }

    /**
     * One sub-type. id, z_code and z_title are filled by the list from its parent type; select is
     * client state.
     */
    public static class Child {
        private String id;
        private String title;
        /**
         * Copy of the parent's code, so a picked child on its own is enough to know its parent
         * type.
         */
        private String z_code;
        private String z_title;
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

        public String getZ_code() {
            return z_code;
        }

        public void setZ_code(String z_code) {
            this.z_code = z_code;
        }

        public String getZ_title() {
            return z_title;
        }

        public void setZ_title(String z_title) {
            this.z_title = z_title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
