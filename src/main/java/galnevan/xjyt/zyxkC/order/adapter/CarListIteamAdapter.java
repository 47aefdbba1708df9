/*
 * Binds each vehicle-dispatch row bean into the car_list_item layout; BaseQuickAdapter calls
 * convert once per item shown, and the adapter keeps no state of its own.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.CarListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

/**
 * 派车单
 */
public class CarListIteamAdapter extends BaseQuickAdapter<CarListBean.RowsBean, BaseViewHolder> {

    public CarListIteamAdapter(List<CarListBean.RowsBean> data) {
        super(R.layout.car_list_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CarListBean.RowsBean item) {
        helper.setText(R.id.tv_purname , item.getCode()) ;
        helper.setText(R.id.factory_model , item.getVehicle_apply_type()) ;
        helper.setText(R.id.tv_name , item.getApply_user_name()) ;
        helper.setText(R.id.tv_type_sub_name , item.getApply_dept_name()) ;
        helper.setText(R.id.tv_user_car_name , item.getUse_user_name()) ;
        // The period is the start and end values joined by a dash, so A and B show as A-B, and a
        // null end prints as null.
        helper.setText(R.id.tv_car_time , item.getStart_date() + "-" + item.getEnd_date()) ;
        helper.setText(R.id.tv_time , item.getCreate_date()) ;

        // Status codes 0 to 3 each pick a label; any other code, null included, keeps this
        // default, which is the same label code 0 sets.
        String type = "未办" ;
        if ("0".equals(item.getAccept_status())) {
            type = "未办" ;
        }
        if ("1".equals(item.getAccept_status())) {
            type = "通过" ;
        }
        if ("2".equals(item.getAccept_status())) {
            type = "不通过" ;
        }
        if ("3".equals(item.getAccept_status())) {
            type = "退回" ;
        }
        helper.setText(R.id.tv_state2 , type) ;
    }
}
