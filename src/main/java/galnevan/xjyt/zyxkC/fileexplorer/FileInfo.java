/*
 * Mutable record describing one file or directory entry, with public fields read and written
 * directly and no methods.
 */
package galnevan.xjyt.zyxkC.fileexplorer;

public class FileInfo {
	public long dbId;
	public String filePath;
	public String fileName; 
	public long ModifiedDate;
	public boolean IsDir;
	public int Count; //包含文件的数量
	public long fileSize; //文件大小
	public boolean Selected;
	public boolean canRead;
	public boolean canWrite;
	public boolean isHidden;
}
