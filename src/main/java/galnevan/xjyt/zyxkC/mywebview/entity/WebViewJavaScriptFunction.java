/*
 * Single-method callback interface that takes one string tag per call.
 */
package galnevan.xjyt.zyxkC.mywebview.entity;

public interface WebViewJavaScriptFunction {

	public void onJsFunctionCalled(String tag);
}
