/*
 * Callback that receives the clicked grid position and the text of that cell from MyDialog.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

public interface DialogItem {
	public void dialogItemClickListener(int index,CharSequence textTag);
}
