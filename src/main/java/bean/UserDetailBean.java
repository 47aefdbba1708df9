package bean;

/**
 * Reply of the personal detail query. No screen reads any of its values yet.
 */
public class UserDetailBean {
}
