// Stand-in for BottomMenuFragment (sakura.bottommenulibrary): a bottom menu of text entries
// plus 取消; tapping an entry reports it with its index and closes the menu.
package sakura.bottommenulibrary.bottompopfragmentmenu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuFragment {

    public interface OnItemClickListener {
        void onItemClick(TextView menuItem, int position);
    }

    private final Activity activity;
    private final List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public BottomMenuFragment(Activity activity) {
        this.activity = activity;
    }

    public BottomMenuFragment addMenuItems(MenuItem item) {
        items.add(item);
        return this;
    }

    public BottomMenuFragment setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i <= items.size(); i++) {
            TextView entry = new TextView(activity);
            entry.setText(i < items.size() ? items.get(i).text : "取消");
            entry.setTextSize(16);
            entry.setGravity(Gravity.CENTER);
            int padding = (int) (activity.getResources().getDisplayMetrics().density * 14);
            entry.setPadding(padding, padding, padding, padding);
            final int position = i;
            entry.setOnClickListener(v -> {
                dialog.dismiss();
                if (position < items.size() && listener != null) {
                    listener.onItemClick(entry, position);
                }
            });
            root.addView(entry);
        }
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
