/*
 * Runs a user search whose results fill a paged list, with follow and unfollow actions on each
 * row. Typing in the box is debounced through SearchHandler, and the keyboard's search action runs
 * search() at once. search() and pull-to-refresh reset page and list_beans and call getData(),
 * which posts the term and page and appends each page it gets back to the adapter. Each request
 * remembers the key and the list instance it started with, so a response from an older search or
 * refresh is dropped. Follow changes post an "addBackList" event so other screens can react.
 */
package com.jalnorex.yuzong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.UserSearchAdapter;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.FansBean;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SearchUserActivity extends BaseActivity implements View.OnClickListener {

    SocialApi aPublic;
    UserSearchAdapter fansAdapter;
    /**
     * Next page number to request, starting at 1; it goes up by one after each status-1 response,
     * so load-more asks for the page after the last one received.
     */
    int page = 1;
    /**
     * Results gathered so far. A new search or refresh swaps in a fresh list, and getData's
     * callbacks compare against that instance to spot stale responses.
     */
    List<FansBean> list_beans = new ArrayList<>();
    TextView btnBack;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.edit)
    EditText mEditText;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    /**
     * Term sent as "condition". search() sets it to the trimmed text, and it becomes null when the
     * box is emptied.
     */
    private String mKey = "";
    private SearchHandler mHandler;

    /**
     * Receives the delayed message from the text watcher and runs search(). It holds the activity
     * weakly, so a pending message does not keep a closed screen in memory.
     */
    private static class SearchHandler extends Handler {

        private WeakReference<SearchUserActivity> activityRef;

        public SearchHandler(SearchUserActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchUserActivity activity = activityRef.get();
            // A message that arrives after the screen is gone or finishing is ignored, so no
            // request starts for a dead screen.
            if (activity != null && !activity.isFinishing()) {
                activity.search();
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void onContentAdded() {
        // The views are bound before showData() and refreshUI(), which both use the bound fields.
        ButterKnife.bind(this);
        aPublic = new SocialApiImpl();
        showData();
        refreshUI();
        mHandler = new SearchHandler(this);
        mBtnClear.setOnClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key searches at once instead of waiting for the debounce,
                // and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mHandler != null) {
                    // Each keystroke cancels the pending search, so only the last change within
                    // 500 ms fires. For example, typing at 0 ms and 200 ms searches once, at 700
                    // ms.
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (!TextUtils.isEmpty(s)) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    if (mBtnClear != null && mBtnClear.getVisibility() != View.VISIBLE)
                        mBtnClear.setVisibility(View.VISIBLE);
                } else {
                    // Emptying the box clears the key and the shown rows but sends no request, and
                    // the clear button is hidden.
                    mKey = null;
                    if (fansAdapter != null)
                        fansAdapter.clearFans();
                    if (mBtnClear != null && mBtnClear.getVisibility() == View.VISIBLE)
                        mBtnClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void search() {
        // Whitespace-only input trims to empty and only shows a prompt toast, so no request is
        // made.
        String s = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils2.showToast("请输入内容");
            return;
        }
        if (mHandler != null) {
            // Drops any queued debounce message, so a search started from the keyboard is not
            // followed by a second, identical one.
            mHandler.removeCallbacksAndMessages(null);
        }
        mKey = s;
        page = 1;
        // The new list instance makes every response still in flight from an earlier search fail
        // the check in handleResponse.
        list_beans = new ArrayList<>();
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    public void refreshUI() {
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current key, and the new list marks older
                // responses as stale.
                page = 1;
                list_beans = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the same list and key, so its response passes the stale check
                // and is appended.
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mContext.getUserIdString());
        map.put("condition", mKey);
        map.put("page", page);
        // Captured so the callback can tell whether a newer search or refresh has started since
        // this request was sent.
        final String requestKey = mKey;
        final List<FansBean> requestList = list_beans;
        OkHttpUtils.post().url("http://app.server.example/app/getSearchList.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int i) {
                // If the user searched "ab" and then "abc" before the first reply came back,
                // requestKey is "ab" while mKey is "abc", so the reply is discarded. Note that
                // this early return also leaves the refresh indicators running.
                if (requestList != list_beans || !TextUtils.equals(requestKey, mKey)) {
                    return;
                }
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
                switch (response.m_istatus) {
                    case 1:
                        Log.e("获取粉丝", JSON.toJSONString(response));
                        // The page is advanced only on status 1, so a failed load-more retries the
                        // same page.
                        page++;
                        JSONObject obj = JSONObject.parseObject(response.m_object);
                        int max_page = obj.getInteger("pageCount");
                        Gson gson = new Gson();
                        // The page's rows arrive as a JSON string under "data" inside the response
                        // object and are read into FansBean items.
                        List<FansBean> beans = gson.fromJson(obj.getString("data"), new TypeToken<List<FansBean>>() {
                        }.getType());
                        if (!StringUtils2.isEmpty(beans) && beans.size() > 0) {
                            // Rows are appended to the running list and the whole list is handed
                            // to the adapter again.
                            list_beans.addAll(beans);
                            fansAdapter.setFans(list_beans);
                            EventBus.getDefault().post(new MessageEvent("addBackList"));
                            if (recyclerView != null)
                                recyclerView.setVisibility(View.VISIBLE);
                            if (noContent != null)
                                noContent.setVisibility(View.GONE);
                        } else if (page == 2) {
                            // page has already been advanced for this response, so 2 means the first page was empty
                            if (recyclerView != null)
                                recyclerView.setVisibility(View.GONE);
                            if (noContent != null)
                                noContent.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Errors skip the stale-response check and always stop both indicators before
                // showing the generic error toast.
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
                ToastUtils2.showToast(mContext, R.string.system_error);
            }
        });
    }

    public void showData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reports row taps and follow-button taps to fansAdapterListens.
        fansAdapter = new UserSearchAdapter(mContext, fansAdapterListens);
        recyclerView.setAdapter(fansAdapter);
    }

    UserSearchAdapter.UserAdapterListener fansAdapterListens = new UserSearchAdapter.UserAdapterListener() {
        @Override
        public void onUserClick(FansBean bean) {
            PeopleInformationActivity.start(mContext, bean.getT_id(), 0);
        }

        @Override
        public void onGreetClick(String id, String type) {
            // Type "1" means follow. Any other value, including an unexpected one, is treated as
            // unfollow.
            if (type.equals("1")) {
                follow(id);
            } else {
                cancelFollow(id);
            }
        }
    };

    public void follow(String id) {
        aPublic.follow(mContext, id, new SocialCallback() {
            @Override
            public void success(String result) {
                EventBus.getDefault().post(new MessageEvent("addBackList"));
                // refreshUI() only registers the refresh and load-more listeners again; it
                // requests no data, so the rows stay as they are.
                refreshUI();
            }

            @Override
            public void fail(String error) {
                ToastUtils2.showErrorToast(mContext, error);
            }

            @Override
            public void netWorkErr(String error) {
                ToastUtils2.showErrorToast(mContext, error);
            }
        });
    }

    public void cancelFollow(String id) {
        aPublic.unfollow(mContext, id, new SocialCallback() {
            @Override
            public void success(String result) {
                EventBus.getDefault().post(new MessageEvent("addBackList"));
                refreshUI();
            }

            @Override
            public void fail(String error) {
                ToastUtils2.showErrorToast(mContext, error);
            }

            @Override
            public void netWorkErr(String error) {
                ToastUtils2.showErrorToast(mContext, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mEditText != null) {
            // Setting empty text triggers onTextChanged, which cancels any pending search, clears
            // the rows and hides this button.
            mEditText.setText(null);
        }
    }
}
