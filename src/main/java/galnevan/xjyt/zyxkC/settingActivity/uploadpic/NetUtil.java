/*
 * Writes the pieces of a multipart/form-data body onto a DataOutputStream the caller owns: text
 * parts, then file parts, then paramsEnd for the closing delimiter; readString reads the reply as
 * text. The body is only complete when paramsEnd is written last, since anything after the closing
 * delimiter falls outside the form.
 */
package galnevan.xjyt.zyxkC.settingActivity.uploadpic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

/**
 * multipart/form-data 上传的请求体写法。调用方把请求头设为
 * "multipart/form-data; boundary=--my_boundary--"，各段之间用 "--" + BOUNDARY 分隔。
 */
public class NetUtil {

    public static final String BOUNDARY = "--my_boundary--";

    private static final String LINE_END = "\r\n";

    private static final String PREFIX = "--";

    /**
     * 写入文本参数，每个参数一段。
     */
    public static void writeStringParams(Map<String, String> params, DataOutputStream ds) throws IOException {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            StringBuilder sb = new StringBuilder();
            // With PREFIX the delimiter line reads "----my_boundary--"; e.g. key "uid" with value
            // "7" gives that line, the two header lines, a blank line, then "7".
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"").append(LINE_END);
            sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
            sb.append(LINE_END);
            // A null value is sent as an empty field rather than the text "null".
            sb.append(e.getValue() == null ? "" : e.getValue()).append(LINE_END);
            ds.write(sb.toString().getBytes("UTF-8"));
        }
    }

    /**
     * 写入文件参数，每个文件一段（字段名为键，文件名为文件本身的名字）。
     */
    public static void writeFileParams(Map<String, File> files, DataOutputStream ds) throws IOException {
        if (files == null) {
            return;
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            if (file == null) {
                continue;
            }
            // The type is guessed from the file name's extension alone, e.g. "a.png" gives
            // "image/png"; an unknown extension falls back to binary.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(e.getKey())
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: ").append(type).append(LINE_END);
            sb.append(LINE_END);
            ds.write(sb.toString().getBytes("UTF-8"));
            // The file is copied in 8 KB chunks, so a large file is never held in memory whole.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    ds.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            // This CRLF ends the file data so the next delimiter starts on its own line.
            ds.write(LINE_END.getBytes("UTF-8"));
        }
    }

    /**
     * 写入结束分隔线。
     */
    public static void paramsEnd(DataOutputStream ds) throws IOException {
        // The closing line is "----my_boundary----", the delimiter with a trailing "--".
        ds.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes("UTF-8"));
        ds.flush();
    }

    /**
     * 把输入流读成 UTF-8 文本。
     */
    public static String readString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // Decoding only after the whole stream is read keeps a multi-byte UTF-8 character that
        // straddles two 4 KB reads intact; the stream itself is left open for the caller to close.
        return new String(out.toByteArray(), "UTF-8");
    }
}
