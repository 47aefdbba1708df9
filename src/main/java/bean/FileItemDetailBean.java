/*
 * Holds the detail reply for one learning file: the outer bean only wraps an ObjBean, whose title,
 * kind code and stored path are plain text that callers fill with the setters and read back with
 * the getters.
 */
package bean;

/**
 * Detail of one learning file.
 */
public class FileItemDetailBean {
    /**
     * Null until setObj is called, so a reader must check it before calling getObj().getTitle().
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * The file: its title, kind code and stored path.
     */
    public static class ObjBean {
        private String title;
        private String kind;
        private String filePath;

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

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
