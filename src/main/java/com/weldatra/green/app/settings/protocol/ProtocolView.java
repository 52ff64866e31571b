/*
 * Renders the protocol screen. initRVViews puts a header holding a GridLayout above the question
 * list. refreshPageDatas later fills that grid with one clickable tile per protocol and appends
 * the questions to the list, whose rows show only the question text. Each tile opens WebActivity
 * with the protocol's url and name. initRVViews must run before refreshPageDatas, because
 * mGridLayout is only assigned there.
 */
package com.weldatra.green.app.settings.protocol;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.ProtocolAndQuestion;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.util.List;

@RVItemLayout(itemLayout = R.layout.adapter_item_protocal_question)
public class ProtocolView extends RVViewDelegate<ProtocolAndQuestion.QuestionsBean> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private GridLayout mGridLayout;

    /**
     * Inflates one tile against the grid without attaching it, so GridLayout.LayoutParams exist
     * for the margin step while addView is left to the caller; index decides that margin.
     */
    private View setupProtocolItem(LayoutInflater inflater, final ProtocolAndQuestion.ProtocolsBean protocol, final int index) {
        View view = inflater.inflate(R.layout.layout_protocol_item, mGridLayout, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_protocol_item);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_protocol_item);
        tv.setText(protocol.name);
        ImageLoaderProxy.loadImageFromUrl(getActivity(), protocol.iconUrl, iv);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", protocol.url);
                intent.putExtra("webTitle", protocol.name);
                Go.startActivity(getActivity(), intent);
            }
        });

        // With three columns, indexes 0 to 2 form the first row and get no margin, while index 3
        // onward gets a 10 dp top margin that spaces each later row from the one above.
        if (index >= mGridLayout.getColumnCount()) {
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dp2px(getActivity(), 10);
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_protocol_qa);

        // The header is inflated with the recycler as parent but not attached, then added through
        // addHeaderView so it scrolls together with the questions.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_protocal, mXRecyclerView, false);
        mGridLayout = (GridLayout) view.findViewById(R.id.gl_protocol);
        mGridLayout.setFocusable(true);
        mGridLayout.setFocusableInTouchMode(true);

        mXRecyclerView.addHeaderView(view);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder rvViewHolder, ProtocolAndQuestion.QuestionsBean questionsBean, int position) {
        ((TextView) rvViewHolder.getViewById(R.id.tv_question)).setText(questionsBean.question);
    }

    public void refreshPageDatas(ProtocolAndQuestion myProtocolAndQuestion) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // 协议
        List<ProtocolAndQuestion.ProtocolsBean> list = myProtocolAndQuestion.protocols;
        // The column count is set before any tile is built, since setupProtocolItem compares each
        // index with it to choose the top margin.
        mGridLayout.setColumnCount(3);
        for (int i = 0; i < list.size(); i++) {
            ProtocolAndQuestion.ProtocolsBean protocol = list.get(i);
            mGridLayout.addView(setupProtocolItem(inflater, protocol, i));
        }

        addDataList(myProtocolAndQuestion.questions);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
