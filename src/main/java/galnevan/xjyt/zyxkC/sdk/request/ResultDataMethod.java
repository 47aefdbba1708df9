/*
 * Chooses whether DataRequest parses a successful body as a JSON list, object or string.
 */
package galnevan.xjyt.zyxkC.sdk.request;

/**
 * 返回结果映射对象
 *
 */
public enum ResultDataMethod {
	LIST,OBJECT,STRING
}
