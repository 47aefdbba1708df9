/*
 * Fills one signer row per DHRSelectBean with the name, the certificate number and whether a
 * signature was captured.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.DHRSelectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class DHRItemAdapter extends BaseQuickAdapter<DHRSelectBean, BaseViewHolder> {

    public DHRItemAdapter(List<DHRSelectBean> data) {
        super(R.layout.xml_select_dhr_sign_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DHRSelectBean item) {
        helper.setText(R.id.tv_name, "动火人:"+item.getName()) ;

        // An empty number shows only the label; any other value is appended, so a null number
        // prints as null.
        if ("".equals(item.getNum())) {
            helper.setText(R.id.tv_zhbh , "证书编号:") ;
        } else {
            helper.setText(R.id.tv_zhbh , "证书编号:"+item.getNum()) ;
        }

        if (item.isSign_type()) {
            helper.setText(R.id.tv_qmzt , "签名状态:签名成功") ;
        } else {
            helper.setText(R.id.tv_qmzt , "签名状态:未签名") ;
        }
    }
}
