package galnevan.xjyt.zyxkC.homescreen.activity;

/**
 * Sign-in page of the home tile: the SignInDetailAdd screen, opened without a page address, showing
 * the sign-in page its bindListener2 names (app/oa/ballot/toBallotInfoInput on the server setting).
 */
public class SignInDetail extends SignInDetailAdd {

	@Override
	protected void bindListener() {
		super.bindListener();
		bindListener2();
	}
}
