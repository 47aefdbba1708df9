/*
 * Sends one piece of text to the cloud machine-translation service and writes the translated text
 * into an EditText. Func first stores the message view and context on the shared HciCloudHelper.
 * It then reads the asset utf8.txt as fallback text and passes either the caller's string or that
 * text to trans. trans opens a session, translates, reports the result through printMtResult,
 * fills the EditText and stops the session. Func shows any nonzero code it gets back.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.entity;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.demo.LocationApplication;
import com.velvalia.hcicloudsdk.api.mt.HciCloudMt;
import com.velvalia.hcicloudsdk.common.Session;
import com.velvalia.hcicloudsdk.common.mt.MtConfig;
import com.velvalia.hcicloudsdk.common.mt.MtTransResult;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class HciCloudFuncHelper extends HciCloudHelper {
	private static final String TAG = HciCloudFuncHelper.class.getSimpleName();

	/**
	 * 在线翻译
	 *
	 * @return 错误码，为0时无错误
	 */
	public static int trans(String capkey, MtConfig transConfig, String sTransText, EditText content) {
		// 构造在线翻译的会话配置
		MtConfig sessionConfig = new MtConfig();
		sessionConfig.addParam("capKey", "mt.cloud.translate");
		sessionConfig.addParam("property", capkey);

		//*****************************//
		//**********会话Session**********//
		//*****************************//
		Session session = new Session();
		int errCode = HciCloudMt.hciMtSessionStart(sessionConfig.getStringConfig(), session);

		// A failed start returns at once, so the stop call below is never reached for that
		// session.
		if (errCode != 0) {
			return errCode;
		}

		MtTransResult mtResult = new MtTransResult();

		// 在线翻译，开始翻译文本
		if (HciCloudMt.hciMtTrans(session, sTransText, transConfig.getStringConfig(), mtResult) == 0) {
			// 在线翻译，打印翻译结果
			printMtResult(mtResult);
			String mtText = mtResult.getTransResult();
			content.setText(mtText);
		}

		//*********************************//
		//**********释放资源Session**********//
		//*********************************//
		errCode = HciCloudMt.hciMtSessionStop(session);
		if (errCode != 0) {
			return errCode;
		}
		return 0;
	}

	/**
	 * 在线翻译结果输出函数
	 *
	 */
	private static void printMtResult(MtTransResult transResult) {
		if(null != transResult.getTransResult()){
			String info = transResult.getTransResult();  
			ShowMessage(info+"");
		} else {
			ShowMessage("translation result is null");
		}
	}

	/**
	 * 抛转不同的功能调用
	 * 翻译
	 */
	public static void Func(Context context, String capkey, TextView mMessage, EditText content, String dataString) {
		HciCloudHelper.setTextView(mMessage);
		HciCloudHelper.setContext(context);
		int errCode = LocationApplication.errCode2;
		byte[] data = HciCloudHelper.getAssetFileData("utf8.txt");
		// 去掉UTF-8 BOM
		if (data[0] == (byte) 0xef && data[1] == (byte) 0xbb && data[2] == (byte) 0xbf) {
			data = Arrays.copyOfRange(data, 3, data.length);
		}
		//转成utf-8的String
		String sTransText = null;
		// Every Java platform must support UTF-8, so the catch branch is not expected to run;
		// sTransText would stay null only there.
		try {
			sTransText = new String(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		MtConfig transConfig = new MtConfig();
		if (dataString != null) {
			errCode = trans(capkey, transConfig, dataString, content);
		} else {
			errCode = trans(capkey, transConfig, sTransText, content);
		}
		if (errCode != 0) {
			ShowMessage("trans failed, error code: " + errCode);
		}
	}
}
