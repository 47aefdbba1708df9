/*
 * HTTP verb; DataRequest sends every non-GET value, including null, as POST.
 */
package galnevan.xjyt.zyxkC.sdk.request;

public enum RequestMethod {
	GET,POST
}
