/*
 * Lists incoming couple requests for the logged-in user and lets the user accept one.
 * Pull-to-refresh, also started automatically on open, clears list_beans and calls getData.
 * getData either appends the server's list and hands it to the adapter or shows the empty view.
 * Tapping a row's bind area opens a confirmation dialog, and confirming calls bindLovers with that
 * row's apply id. Success shows a dialog with both avatars whose button closes this screen.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.BaseListResponse;
import com.jalnorex.yuzong.bean.LoverBean;
import com.jalnorex.yuzong.dialog.DialogRequestToBindLovers;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 我的情侣申请列表
 */
public class MyLoversListActivity extends BaseActivity {

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.iv_menu) ImageView ivMenu;
  @BindView(R.id.ll_not_data) LinearLayout ll_not_data;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.sRefresh) SmartRefreshLayout sRefresh;
  /**
   * Backing list for the adapter; positions from row clicks index into it, so it must stay in the
   * order last passed to setList.
   */
  List<LoverBean> list_beans = new ArrayList<>();
  LoverListAdapter baseAdapter;
  @Override
  protected int layoutId() {

    return R.layout.activity_my_lover_list;
  }

  @Override
  protected void onContentAdded() {
    ButterKnife.bind(this);
    ivBack.setImageResource(R.mipmap.back_black);
    tvTitle.setText(getString(R.string.my_lover));
    // The adapter is set up first because the automatic refresh below ends in getData, which calls
    // baseAdapter.setList.
    showData();
    refreshUI();
  }

  public void refreshUI() {
    sRefresh.autoRefresh();
    sRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // getData appends to the list, so clearing it first keeps a refresh from duplicating rows.
        list_beans.clear();
        getData();
      }
    });
  }

  public void showData() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    baseAdapter = new LoverListAdapter(R.layout.item_my_lovers_list);
    recyclerView.setAdapter(baseAdapter);
    // Only the bind area of a row is registered for child clicks, so the switch below needs a
    // single case.
    baseAdapter.addChildClickViewIds(R.id.ll__bind_lovers);
    baseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
          case R.id.ll__bind_lovers:
            //绑定情侣接口
            final String headUrl = list_beans.get(position).getApplyHeadImage();
            final String nickName = list_beans.get(position).getApplyUserName();
            // The confirm dialog shows the applicant's avatar and name; onConfirm reads the row at
            // position again when the user confirms.
            DialogRequestToBindLovers dialog = new DialogRequestToBindLovers(mContext, "绑定情侣关系",headUrl,nickName,new DialogRequestToBindLovers.BindLoversListener(){
              @Override
              public void onConfirm(final Dialog dialog) {
                // applyId is turned into a string for the request map. The dialog is dismissed
                // here as soon as the request is sent, and bindLovers dismisses the same dialog
                // again on success.
                bindLovers(list_beans.get(position).getApplyId()+"",list_beans.get(position).getApplyHeadImage(), dialog);
                dialog.dismiss();
              }
            });
            dialog.show();
            break;
        }
      }
    });
  }

  public void showSuccess(String userHeadUrl,String otherHeadUrl) {
    final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_lover_bind_success, null);
    dialog.setContentView(view);

    ImageView iv_user_icon = (ImageView) view.findViewById(R.id.iv_user_icon);//用户头像
    ImageView iv_other_icon = (ImageView) view.findViewById(R.id.iv_other_icon);//情侣头像
    Button bt_well = (Button) view.findViewById(R.id.bt_well);//确定

    ImageLoader.getInstance().load(mContext,userHeadUrl,iv_user_icon);
    ImageLoader.getInstance().load(mContext,otherHeadUrl,iv_other_icon);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // The success dialog gets a fixed width of 800 pixels, whatever the screen size.
    params.width = 800;
    window.setAttributes(params);

    bt_well.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        // Accepting ends the flow: the confirm button closes the dialog and also finishes this
        // activity.
        finish();
      }
    });
    dialog.show();
  }

  @OnClick({ R.id.iv_back }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }


  //查询情侣申请列表
  public  void getData() {
    Map<String, String> map = new HashMap<>();
    map.put("userId", getUserIdString());
    OkHttpUtils.post()
        .url("https://app.backend.example/app/lovers/query.html")
        .addParams("param", ParamEncoder.encode(map))
        .build()
        .execute(new ResponseCallback<BaseListResponse<LoverBean>>() {

          @Override
          public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            mContext.showLoadingDialog();
          }
          @Override
          public void onResponse(BaseListResponse<LoverBean> response, int id) {
            // The refresh indicator and the loading dialog are stopped for every response before
            // the status is examined.
            sRefresh.finishRefresh();
            mContext.dismissLoadingDialog();
            // Status 1 with rows shows the list, while status 1 with no rows and status -1 both
            // show the empty view; any other status leaves the current views as they are.
            if (response.m_istatus==1) {
              if (!StringUtils2.isEmptyList(response.m_object)) {
                if (null != recyclerView) {
                  recyclerView.setVisibility(View.VISIBLE);
                }
                if (null != ll_not_data) {
                  ll_not_data.setVisibility(View.GONE);
                }
                list_beans.addAll(response.m_object);
                baseAdapter.setList(list_beans);
              } else {
                if (null != recyclerView) {
                  recyclerView.setVisibility(View.GONE);
                }
                if (null != ll_not_data) {
                  ll_not_data.setVisibility(View.VISIBLE);
                }
              }
            }else if (response.m_istatus==-1){
              if (null != recyclerView) {
                recyclerView.setVisibility(View.GONE);
              }
              if (null != ll_not_data) {
                ll_not_data.setVisibility(View.VISIBLE);
              }
            }
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            mContext.dismissLoadingDialog();
            // A network failure shows a generic error toast and also stops the refresh indicator.
            ToastUtils2.showToastRes(mContext, R.string.system_error);
            sRefresh.finishRefresh();
          }
        });
  }

//绑定情侣，参数 userId、applyId
public void bindLovers(String applyId,final String headImage, final Dialog dialog) {
  // Accepts the request identified by applyId for the logged-in user. On status 1 it logs the
  // returned value, closes the confirm dialog and shows the success dialog with the current user's
  // avatar from AppManager beside headImage. Other statuses show the server message, and network
  // errors only close the loading dialog.
  Map<String, String> map = new HashMap<>();
  map.put("userId", getUserIdString());
  map.put("applyId", applyId);
  OkHttpUtils.post().url("https://app.backend.example/app/lovers/bind.html").addParams("param",
      ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<String>>() {
    @Override
    public void onResponse(BaseResponse<String> response, int id) {
      dismissLoadingDialog();
      if (response.m_istatus == 1) {
        Log.e("绑定情侣",""+response.m_object);
        dialog.dismiss();
        showSuccess(AppManager.getInstance().getUserInfo().getHeadUrl(),headImage);
      }else{
        ToastUtils2.showMessage(mContext,""+response.m_strMessage);
      }
    }

    @Override
    public void onBefore(Request request, int id) {
      super.onBefore(request, id);
      showLoadingDialog();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
      super.onError(call, e, id);
      dismissLoadingDialog();
    }
  });
}
  /**
   * 创建适配器
   */


  class LoverListAdapter extends BaseQuickAdapter<LoverBean, BaseViewHolder> {
    /**
     * layoutId is the row layout that BaseQuickAdapter inflates for every item.
     */
    public LoverListAdapter(int layoutId) {
      super(layoutId);
    }

    /**
     * Fills one row from a LoverBean; rows are recycled, so every view is set on each call.
     */
    @Override protected void convert(BaseViewHolder helper, LoverBean item) {
      //头像
      ImageView iv_user = (ImageView) helper.findView(R.id.iv_user);
      //是否VIP
      ImageView iv_vip = (ImageView) helper.findView(R.id.iv_vip);
      //用户昵称
      TextView tv_user_name = (TextView) helper.findView(R.id.tv_user_name);
      //是否实名认证
      ImageView iv_authentication = (ImageView) helper.findView(R.id.iv_authentication);
      //性别
      LinearLayout ll_sex = (LinearLayout) helper.findView(R.id.ll_sex);
      ImageView iv_sex = (ImageView) helper.findView(R.id.iv_sex);
      TextView tv_age = (TextView) helper.findView(R.id.tv_age);
      TextView tv_height = (TextView) helper.findView(R.id.tv_height);//身高
      TextView tv_weight = (TextView) helper.findView(R.id.tv_weight);//体重
      TextView tv_content = (TextView) helper.findView(R.id.tv_content);//个性签名
      LinearLayout ll__bind_lovers = (LinearLayout) helper.findView(R.id.ll__bind_lovers);//绑定情侣
      ImageLoader.getInstance().load(MyLoversListActivity.this.mContext, item.getApplyHeadImage(), iv_user);
      //性别背景与图标，0女1男
      ll_sex.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
      iv_sex.setImageResource(R.mipmap.nan);
      if (item.getApplyUserSex() == 0) {
        ll_sex.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
        iv_sex.setImageResource(R.mipmap.nv);
      }
      tv_age.setText(""+item.getApplyUserAge());
      tv_content.setText(item.getApplyUserAutograph());//个性签名
      // Height and weight get cm and KG suffixes, so 170 and 60 appear as 170cm and 60KG.
      tv_height.setText(item.getApplyUserHeight()+"cm");
      tv_weight.setText(item.getApplyUserWeight()+"KG");
      tv_user_name.setText(item.getApplyUserName());
    }
  }
}
