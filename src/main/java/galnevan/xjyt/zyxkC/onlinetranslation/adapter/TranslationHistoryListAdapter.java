/*
 * Builds each row of the translation history list from a HistoryTranslateRecordClass record,
 * reusing the widget holder stored as the row's tag. BaseListAdapter supplies list, context and
 * footerView; getDataView fills a new or recycled row with the decoded source and translated text,
 * the creation date and a label for the direction of translation, using a font loaded from the app
 * assets.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.net.URLDecoder;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.view.MyWaitforListView;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HistoryTranslateRecordClass;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class TranslationHistoryListAdapter extends BaseListAdapter {
    private Context mContext;
    public TranslationHistoryListAdapter(Context context,Activity activity) {
        super(context,activity);
        this.mContext = context;
    }

    @Override
    public View getDataView(int position, View convertView) {
        MyWaitforListView mwlv = null;
        // The item at position is cast to the record type, so callers must pass a position that
        // holds a HistoryTranslateRecordClass.
        final HistoryTranslateRecordClass mwlc = (HistoryTranslateRecordClass)list.get(position);

        // A row is inflated fresh when there is nothing to recycle or when the recycled view is
        // the footer, since the footer carries no holder set by this method.
        if (null == convertView || convertView == footerView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_trans_history_list_item,null);
            mwlv = new MyWaitforListView();
            mwlv.setCode((TextView) convertView.findViewById(R.id.code));
            mwlv.setFlow_type((TextView) convertView.findViewById(R.id.flow_type));
            mwlv.setFlow_type_sub((TextView) convertView.findViewById(R.id.flow_type_sub));
            mwlv.setBusiness_id((TextView) convertView.findViewById(R.id.business_id));
            mwlv.setApply_date((TextView) convertView.findViewById(R.id.apply_date));
            mwlv.setApply_user_name((TextView) convertView.findViewById(R.id.apply_user_name));
            mwlv.setPhone((TextView) convertView.findViewById(R.id.phone));
            mwlv.setApply_dept_name((TextView) convertView.findViewById(R.id.apply_dept_name));
            mwlv.setBusiness_type_name((TextView) convertView.findViewById(R.id.business_type_name));
            mwlv.setId((TextView) convertView.findViewById(R.id.id));
            convertView.setTag(mwlv);
        } else {
            mwlv = (MyWaitforListView) convertView.getTag();
        }
        try {
            //设置字体
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "UyFont.ttf");
            mwlv.getBusiness_type_name().setTypeface(tf);
            mwlv.getApply_user_name().setTypeface(tf);
            mwlv.getApply_user_name().setText(URLDecoder.decode(mwlc.getAfter_content(),"UTF-8"));
            mwlv.getBusiness_type_name().setText(URLDecoder.decode(mwlc.getBefore_content(),"UTF-8"));
            mwlv.getApply_date().setText(mwlc.getCreate_date());
            // Translate type "1" and "2" map to the two direction labels; any other value,
            // including null, shows the unknown label.
            if("1".equals(mwlc.getTranslate_type())){
                mwlv.getCode().setText("汉语翻译成维语");
            }else if("2".equals(mwlc.getTranslate_type())){
                mwlv.getCode().setText("维语翻译成汉语");
            }else{
                mwlv.getCode().setText("未知");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mwlv.getApply_user_name().setText(mwlc.getAfter_content());
            mwlv.getBusiness_type_name().setText(mwlc.getBefore_content());
        }
        return convertView;
    }

}
