/*
 * Lets the user pick a place for a post. On open it asks the AMap location client for one
 * high-accuracy fix, then Android's Geocoder turns the coordinates into at most 20 addresses on a
 * background thread, and these fill a single-choice list. The keyboard's search action or the
 * search row geocodes the typed text instead, and empty text re-runs the location lookup. The pois
 * list is shared by the adapter, the row taps and the confirm button: tapping marks exactly one
 * entry, and confirming returns that entry's title under "choose_position" with RESULT_OK.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.bean.PoiBean;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态/视频：选择位置。列出当前定位附近的地点，可按名称搜索，确定后返回 choose_position
 */
public class ChoiceAddressActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivBack;
    ImageView ivMenu;
    EditText etSearch;
    RecyclerView recyclerView;
    TextView tv_right;

    /**
     * Adapter data; it is changed only on the main thread (showPois and row taps), so the adapter
     * and the confirm loop always read the same entries.
     */
    private final List<PoiBean> pois = new ArrayList<>();
    private PoiAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_choice_address;
    }

    @Override
    protected void onContentAdded() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PoiAdapter();
        recyclerView.setAdapter(adapter);
        // Returning true consumes the search action; any other editor action returns false and
        // gets the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        locate();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Confirm takes the first selected entry; with nothing selected, including an
                // empty list, a toast asks for a choice and the activity stays open.
                for (PoiBean bean : pois) {
                    if (bean.isSelected) {
                        setResult(RESULT_OK, new Intent().putExtra("choose_position", bean.title));
                        finish();
                        return;
                    }
                }
                ToastUtils2.showToast(mContext, "请选择位置");
                break;
            case R.id.ll_search:
                search();
                break;
        }
    }

    /**
     * 定位一次，列出附近的地点
     */
    private void locate() {
        // A fresh client per call, stopped and destroyed inside its own callback, so each locate()
        // delivers one result and every empty-text search builds a new client.
        final AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                // A non-zero error code means the fix failed; the SDK's error text is shown and
                // the current list is left unchanged.
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtils2.showToast(mContext, aMapLocation.getErrorInfo());
                    return;
                }
                // A null name makes geocode() do a reverse lookup by coordinates.
                geocode(null, aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        });
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void search() {
        String text = etSearch.getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty, so it falls back to nearby
        // places.
        if (text.isEmpty()) {
            locate();
        } else {
            // The coordinates are ignored when a name is given.
            geocode(text, 0, 0);
        }
    }

    /**
     * 按名称（name 不为空）或按坐标查地点，在子线程查询
     */
    private void geocode(final String name, final double lat, final double lng) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null if the Geocoder throws (no geocoding backend, no network), and
                // showPois treats null as no results.
                List<Address> addresses = null;
                try {
                    Geocoder geocoder = new Geocoder(getApplicationContext());
                    addresses = name == null ? geocoder.getFromLocation(lat, lng, 20) : geocoder.getFromLocationName(name, 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<Address> result = addresses;
                // The list and adapter must only be touched on the main thread, so the result is
                // passed back through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPois(result);
                    }
                });
            }
        }).start();
    }

    private void showPois(List<Address> addresses) {
        // Each lookup replaces the list instead of appending to it.
        pois.clear();
        if (addresses != null) {
            for (Address address : addresses) {
                PoiBean bean = new PoiBean();
                // Detail falls back to "", the title to the detail, and the city to "". An entry
                // whose title is still empty is dropped. Example: no feature name and first line
                // "X Road 5" gives title "X Road 5", but if the first line is also empty the entry
                // is skipped.
                bean.detail = StringUtils2.isEmpty(address.getAddressLine(0)) ? "" : address.getAddressLine(0);
                bean.title = StringUtils2.isEmpty(address.getFeatureName()) ? bean.detail : address.getFeatureName();
                bean.addCity = StringUtils2.isEmpty(address.getLocality()) ? "" : address.getLocality();
                if (!bean.title.isEmpty()) {
                    pois.add(bean);
                }
            }
        }
        // Shown when no address had a usable title, or when the lookup failed.
        if (pois.isEmpty()) {
            ToastUtils2.showToast(mContext, "没有找到相关地点");
        }
        adapter.notifyDataSetChanged();
    }

    class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiHolder> {

        @NonNull
        @Override
        public PoiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PoiHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choice_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PoiHolder holder, int position) {
            final PoiBean bean = pois.get(position);
            holder.tvTitle.setText(bean.title);
            holder.tvDetail.setText(bean.detail);
            // The check mark is visible only on the selected row.
            holder.tvCheck.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: the bean captured at bind time is marked and every other
                    // entry is cleared, and the full refresh redraws every row so the old check
                    // mark disappears.
                    for (PoiBean poi : pois) {
                        poi.isSelected = poi == bean;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return pois.size();
        }

        class PoiHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDetail, tvCheck;

            PoiHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.tv_poi_title);
                tvDetail = view.findViewById(R.id.tv_poi_detail);
                tvCheck = view.findViewById(R.id.tv_poi_check);
            }
        }
    }
}
