/*
 * Draws a person row for a tree node from an AddressList entry: phone, email, name, post name, and
 * a collect icon shown as icon_xin_s when the entry's collected value is "1" and as icon_xin_u
 * otherwise. createNodeView builds the view and keeps it and the icon in fields. getView and
 * toggle repaint the icon from the entry, so after either call the icon matches ad rather than the
 * last tap. Every method that draws reads ad, so rows need the two-argument constructor.
 */
package galnevan.xjyt.zyxkC.learningplatform.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;

import java.util.Random;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.AddressList;
import com.unnamed.b.atv.model.TreeNode;

/**
 * 社交
 * */
public class SocialViewHolder extends TreeNode.BaseNodeViewHolder<SocialViewHolder.SocialItem> {

    ImageView img_xin;//是否收藏
    private static final String[] NAMES = new String[] { "人员姓名", "人员姓名", "人员姓名", "人员姓名"};

    View view;
    AddressList ad;
    public SocialViewHolder(Context context) {
        super(context);
    }

    public SocialViewHolder(Context context,AddressList ad) {
        super(context);
        this.ad = ad;
        // view is still null during construction, so this call sets no image; the icon is set when
        // createNodeView runs.
        updataui();
    }

    private void updataui() {
        if(view != null){
            img_xin = (ImageView)view.findViewById(R.id.img_xin);
            if("1".equals(ad.getCollected())){
                img_xin.setImageResource(R.drawable.icon_xin_s);
            }else{
                img_xin.setImageResource(R.drawable.icon_xin_u);
            }
        }
    }

    @Override
    public View createNodeView(TreeNode node, SocialViewHolder.SocialItem value )
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        view =inflater.inflate(R.layout.layout_social_node, null, false);
        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));
        TextView connectionsLabel = (TextView)view.findViewById(R.id.connections);

        TextView tv_postname = (TextView)view.findViewById(R.id.tv_postname);
        TextView tv_email = (TextView)view.findViewById(R.id.tv_email);
        Random rand = new Random();
        connectionsLabel.setText(ad.getPhone());
        tv_email.setText(ad.getEmail());
        TextView userNameLabel = (TextView)view.findViewById(R.id.username);
        userNameLabel.setText(ad.getName());
        tv_postname.setText(ad.getPost_name());

        this.img_xin = (ImageView)view.findViewById(R.id.img_xin);
        // The anonymous listener below needs a final local copy, and the field keeps the same view
        // for toggle.
        final ImageView img_xin = (ImageView)view.findViewById(R.id.img_xin);
        if("1".equals(ad.getCollected())){
            img_xin.setImageResource(R.drawable.icon_xin_s);
        }else{
            img_xin.setImageResource(R.drawable.icon_xin_u);
        }
        img_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only swaps the picture: with collected "0" it shows icon_xin_s, otherwise
                // icon_xin_u. ad is not changed, so the next getView or toggle restores the
                // picture from ad.
                if("0".equals(ad.getCollected())){
                    img_xin.setImageResource(R.drawable.icon_xin_s);
                }else{
                    img_xin.setImageResource(R.drawable.icon_xin_u);
                }

            }
        });
        // Tagging the row with its entry lets code that holds only the view recover the
        // AddressList.
        view.setTag(ad);
        return view;
    }

    @Override
    public View getView(){
        View view = super.getView();
        // This re-applies the collect icon from ad each time the row view is fetched, so the row
        // shows any change made to ad since it was created.
        ImageView img_xin = (ImageView)view.findViewById(R.id.img_xin);
        if("1".equals(ad.getCollected())){
            img_xin.setImageResource(R.drawable.icon_xin_s);
        }else{
            img_xin.setImageResource(R.drawable.icon_xin_u);
        }
        view.setTag(ad);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        if("1".equals(ad.getCollected())){
            img_xin.setImageResource(R.drawable.icon_xin_s);
        }else{
            img_xin.setImageResource(R.drawable.icon_xin_u);
        }
    }

    public static class SocialItem
    {
        public int icon;

        public SocialItem(int icon)
        {
            this.icon = icon;
        }
    }
}
