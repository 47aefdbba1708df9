package galnevan.xjyt.zyxkC.homescreen.activity;

/**
 * Sign-in page of the home tile: the SignInDetailAdd screen, opened without a page address.
 */
public class SignInDetail extends SignInDetailAdd {
}
