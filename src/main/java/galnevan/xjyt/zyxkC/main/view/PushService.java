/*
 * Subclasses the push library's JCommonService without adding any behaviour.
 */
package galnevan.xjyt.zyxkC.main.view;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
