package bean;

/**
 * Reply of the user QR code query. No screen reads any of its values yet.
 */
public class UserQRCodeBean {
}
