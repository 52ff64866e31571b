/*
 * Bottom-anchored, full-width dialog that shows a list of strings, one centred text row each, and
 * reports the tapped string and its index to a listener. newInstance stores the list and the
 * listener directly on the instance. setupContentView then builds the adapter over that same list
 * and wires the item click. The adapter and the click handler therefore read the same items.
 */
package com.weldatra.green.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.green.R;

import java.util.List;

public class BottomSheetTextItemDialog extends BaseCustomDialog {

    @BindView(R.id.listview)
    ListView mListView;

    /**
     * Read by both the adapter and the click handler. If it is null, the list shows no rows.
     */
    private List<String> items;
    private OnTextItemClickListener listener;
    private ItemAdapter adapter;

    public static BottomSheetTextItemDialog newInstance(List<String> items, OnTextItemClickListener listener) {
        BottomSheetTextItemDialog dialog = new BottomSheetTextItemDialog();
        dialog.listener = listener;
        dialog.items = items;
        return dialog;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_bottom_sheet_text_item;
    }

    @Override
    public int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int dialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setupContentView() {
        // Requires mListView to be bound already. getActivity() supplies the context used to build
        // each row.
        adapter = new ItemAdapter(getActivity(), items);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional. Position indexes items directly because adapter row i
                // shows items.get(i).
                if (listener != null) {
                    listener.onTextItemClick(BottomSheetTextItemDialog.this, items.get(position), position);
                }
            }
        });
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    protected int windowAnimationStyle() {
        return R.style.BottomSheetAnimStyle;
    }

    /**
     * Adapter over the dialog's item list. getCount treats a null list as empty, so the ListView
     * shows nothing.
     */
    private class ItemAdapter extends BaseAdapter {

        List<String> items;
        Context context;

        public ItemAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id because the strings carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a new 55dp-high, centred, 17sp TextView for every row and ignores the
            // recycled view argument, so no row state carries over between positions.
            TextView textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 55)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.blackColor1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.gx_s_list_item_bg_none_border));
            textView.setText(items.get(i));
            return textView;
        }
    }

    /**
     * Receives the dialog itself, so the caller can act on it (for example, dismiss it), plus the
     * tapped text and its zero-based position.
     */
    public interface OnTextItemClickListener {
        void onTextItemClick(DialogFragment dialog, String text, int position);
    }
}
