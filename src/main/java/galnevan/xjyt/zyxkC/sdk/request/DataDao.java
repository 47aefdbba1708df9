/*
 * Singleton front door for data requests: each call packs its arguments into a DataRequest and
 * hands it to the shared thread pool, so the network work runs off the caller's thread.
 */
package galnevan.xjyt.zyxkC.sdk.request;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import galnevan.xjyt.zyxkC.sdk.thread.ThreadPoolFactory;

public class DataDao {

	private static DataDao dao = new DataDao();

	private DataDao() {
	}

	public static DataDao getInstance() {
		if (dao == null) {
			dao = new DataDao();
		}
		return dao;
	}

	public void requestData(
			Context context,
			Handler handler,
			ResultDataMethod resultDataMethod,
			String nameSpace,
			String methodName,
			Map<String, String> paramsMap, 
			RequestMethod requestMethod, 
			Class cls) {
		
		DataRequest dr = new DataRequest(context, handler,resultDataMethod,nameSpace,methodName,paramsMap,requestMethod,cls);
		// Returns at once; the result arrives later as a Message on the given Handler.
		ThreadPoolFactory.getInstance().execute(dr);
	}
	
}
