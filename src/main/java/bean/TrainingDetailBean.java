/*
 * Holds one training plan's figures and its files, with every figure stored as text, so a caller
 * has to parse each one before any sum or ratio; Integer.parseInt, for one, throws
 * NumberFormatException on null or non-digit text. Each FilesBean adds a file's path, its length
 * in minutes and the time studied in seconds.
 */
package bean;

import java.util.List;

/**
 * Progress of one training plan and its files. Counts and durations are text.
 */
public class TrainingDetailBean {
    private String exQNum;
    private String allQNum;
    private String stFileNum;
    private String allFileNum;
    /**
     * Its unit is not stated, so don't add it to the per-file seconds or minutes without knowing
     * that unit.
     */
    private String allStDuration;
    private List<FilesBean> files;

    public String getExQNum() {
        return exQNum;
    }

    public void setExQNum(String exQNum) {
        this.exQNum = exQNum;
    }

    public String getAllQNum() {
        return allQNum;
    }

    public void setAllQNum(String allQNum) {
        this.allQNum = allQNum;
    }

    public String getStFileNum() {
        return stFileNum;
    }

    public void setStFileNum(String stFileNum) {
        this.stFileNum = stFileNum;
    }

    public String getAllFileNum() {
        return allFileNum;
    }

    public void setAllFileNum(String allFileNum) {
        this.allFileNum = allFileNum;
    }

    public String getAllStDuration() {
        return allStDuration;
    }

    public void setAllStDuration(String allStDuration) {
        this.allStDuration = allStDuration;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /**
     * One training file. study_times is the time studied (seconds), duration its length (minutes).
     */
    public static class FilesBean {
        private String id;
        private String title;
        private String file_path;
        /**
         * Minutes, against study_times in seconds: for duration "5" the full length is 5 * 60 =
         * 300 seconds, so study_times "240" means 240 of 300 seconds, or 80 percent.
         */
        private String duration;
        /**
         * Parse it before comparing, because as text "90" sorts after "300" even though it is the
         * smaller time.
         */
        private String study_times;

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

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getStudy_times() {
            return study_times;
        }

        public void setStudy_times(String study_times) {
            this.study_times = study_times;
        }
    }
}
