/*
 * SUCCESS only for a 200 reply; EXCEPTION for every other outcome.
 */
package galnevan.xjyt.zyxkC.sdk.response;

public enum ResResultType {
	SUCCESS,EXCEPTION
}
