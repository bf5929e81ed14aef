/*
 * Shows nearby people as rows with an avatar, a level badge, a name coloured by level, age, a sex
 * tag, distance, a signature, a verified mark and an online dot. onBindViewHolder calls bindItem,
 * which fills the views through bindFields. It then sets click handlers that report to the
 * IndexedCallback given to the constructor: the avatar reports only the position, and the whole
 * row reports the bean and the position. setPeople swaps in a new list and redraws all rows.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.PeopleNearbyBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class HomePeopleNearbyAdapter extends RecyclerView.Adapter {
    List<PeopleNearbyBean> people = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private IndexedCallback listener;

    public HomePeopleNearbyAdapter(List<PeopleNearbyBean> people, Context context, IndexedCallback listener) {
        // The list is kept by reference, not copied. listener is not checked for null, and the
        // click handlers call it directly.
        this.people = people;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

    }

    public void setPeople(List<PeopleNearbyBean> people) {
        this.people = people;
        this.notifyDataSetChanged();
    }

    public HolderView inflateHolder(ViewGroup viewGroup, int position) {
        // The row is inflated without being attached to the parent, because RecyclerView adds it
        // itself.
        View view = inflater.inflate(R.layout.item_people_nearby_list, viewGroup, false);
        return new HolderView(view);
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    public void bindItem(HolderView holderView, int position) {
        // position must be below getItemCount, or get throws.
        PeopleNearbyBean bean = people.get(position);

        bindFields(holderView, bean, position);

        // Both handlers capture the position as it was at bind time.
        holderView.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onIndexSelected(position);
            }
        });

        holderView.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(bean, position);
            }
        });

    }

    /**
     * The people parameter here is one bean and hides the list field of the same name. Every view
     * is set on each call, so a recycled row keeps nothing from its previous bean.
     */
    public void bindFields(HolderView holderView, PeopleNearbyBean people, int position) {

        String headImage = people.getT_handImg();
        String levelImage = people.getT_level_image();

        ImageLoader.getInstance().loadImage(context, headImage, holderView.ivUser);

        if (TextUtils.isEmpty(levelImage)) {
            holderView.iv_vip.setVisibility(View.GONE);
        } else {
            holderView.iv_vip.setVisibility(View.VISIBLE);
            Glide.with(context).load(levelImage).into(holderView.iv_vip);
        }


        holderView.tv_user_name.setText(people.getT_nickName());

        //距离
        if (people.getT_onLine() == 0) {
            // Distance is the raw value with km appended, so 3.2 shows as 3.2km.
            holderView.tv__distance.setText(people.getDistance() + "km");
        } else {
            holderView.tv__distance.setText(people.getDistance() + "km");
        }

        //年龄
        holderView.tv_age.setText(people.getT_age() + "" + "");

        //用户名颜色
        if (!StringUtils2.isBlank(people.getT_level())) {
            if (people.getT_level() == 2) {
                holderView.tv_user_name.setTextColor(context.getResources().getColor(R.color.yellow_fcb11e));
            } else if (people.getT_level() == 8) {
                holderView.tv_user_name.setTextColor(context.getResources().getColor(R.color.yellow_fe3939));
            } else if (people.getT_level() == 9) {
                holderView.tv_user_name.setTextColor(context.getResources().getColor(R.color.yellow_fc6e06));
            } else {
                holderView.tv_user_name.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holderView.tv_user_name.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Shows the signature, or the not_autograph string when it is null or empty.
        holderView.tv_content.setText(TextUtils.isEmpty(people.getT_autograph()) ? context.getString(R.string.not_autograph) : people.getT_autograph());

        holderView.iv_authentication.setVisibility(View.GONE);
        // The verified mark shows only when t_real_flag is not blank and equals 1.
        if (!StringUtils2.isBlank(people.getT_real_flag()) && people.getT_real_flag() == 1) {
            holderView.iv_authentication.setVisibility(View.VISIBLE);
        }

        // The red background and nv icon are the default. A t_sex of 1 switches to the blue
        // background and nan icon, so any other value shows the default.
        holderView.ll_sex.setBackground(context.getResources().getDrawable(R.drawable.bg_red_fc508c_20));
        holderView.iv_sex.setImageResource(R.mipmap.nv);
        if (people.getT_sex() == 1) {
            holderView.ll_sex.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_437dff_20));
            holderView.iv_sex.setImageResource(R.mipmap.nan);
        }

        // The online dot is hidden first and shown only when getT_onLine() returns 0.
        holderView.view_on_line.setVisibility(View.GONE);
        if (people.getT_onLine() == 0) {
            holderView.view_on_line.setVisibility(View.VISIBLE);
        }

    }

    //onCreateViewHolder()会在构造ViewHolder的时候调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored; all rows share one layout.
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HolderView) holder, position);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.iv_authentication)
        ImageView iv_authentication;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv__distance)
        TextView tv__distance;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.ll_sex)
        LinearLayout ll_sex;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.view_on_line)
        View view_on_line;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
