package bean;

/**
 * Reply of the "whether specify" query. No screen reads any of its values yet.
 */
public class WhtherSpecifyBean {
}
