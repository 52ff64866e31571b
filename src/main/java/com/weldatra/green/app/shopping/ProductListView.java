/*
 * Keeps the scanned products for the box-payment screen in a ProductListAdapter and derives from
 * it what the activity needs: count, summed price, comma-joined box numbers and order lines.
 * addData skips a product whose box number is already listed. setViewDatas redraws the totals, the
 * count button and the empty-state view. addData does not call it, so callers refresh afterwards.
 */
package com.weldatra.green.app.shopping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.shopping.adapter.ProductListAdapter;
import com.weldatra.green.entity.DOrderProduct;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ProductListView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_products)
    RecyclerView mRv;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_product_num)
    TextView mTvProductNum;
    @BindView(R.id.btn_count)
    Button mBtnCount;
    @BindView(R.id.tv_no_data)
    View mNoData;
    private ProductListAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_scan_pay_open_box);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProductListAdapter();
        mRv.setAdapter(adapter);
    }

    /**
     * A linear pass compares box numbers, so a box scanned twice is kept once. With A1 and B2
     * listed, another A1 is ignored. A new box makes the whole list redraw through
     * notifyDataSetChanged.
     */
    public void addData(DProduct product) {
        Boolean productExist = false;
        String boxNo = product.getBoxNo();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DProduct p = adapter.getItem(i);
            if (boxNo.equals(p.getBoxNo())) {
                productExist = true;
                break;
            }
        }

        if (!productExist) {
            adapter.addData(product);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A comma follows every item but the last, so three boxes give "A1,B2,C3" and an empty list
     * gives an empty string.
     */
    public String getAllBoxNos() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DProduct product = adapter.getItem(i);
            sb.append(product.getBoxNo());
            if (i < adapter.getItemCount() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public int getAllProductCount() {
        return adapter.getItemCount();
    }

    /**
     * Adds up each item's price as a float; an empty list gives 0.
     */
    public float getAllProductPrice() {
        float price = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            price += adapter.getItem(i).getPrice();
        }

        return price;
    }

    public List<DProduct> getAllProducts() {
        return adapter.getData();
    }

    /**
     * Each listed box becomes one order line with quantity 1 and total equal to its price. The
     * line wraps a fresh DProduct whose id and name come from the source's productId and
     * productName.
     */
    public List<DOrderProduct> getOrderProducts() {
        List<DProduct> products = getAllProducts();
        List<DOrderProduct> orderProducts = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            DProduct tmpDProduct = products.get(i);
            DProduct dProduct = new DProduct();
            dProduct.setId(tmpDProduct.getProductId());
            dProduct.setName(tmpDProduct.getProductName());
            dProduct.setPrice(tmpDProduct.getPrice());
            dProduct.setBoxNo(tmpDProduct.getBoxNo());      // 框号

            DOrderProduct o = new DOrderProduct();
            o.setProductId(tmpDProduct.getProductId());
            o.setTotalPrice(tmpDProduct.getPrice());
            o.setNum(1);
            o.setProduct(dProduct);
            orderProducts.add(o);
        }

        return orderProducts;
    }

    public void setViewDatas() {
        int count = getAllProductCount();
        float price = getAllProductPrice();
        mTvProductNum.setText("共计" + count + "件商品");
        mTvPrice.setText("¥" + price + "元");

        // The count button is enabled, and the no-data view hidden, only while at least one box is
        // listed.
        mBtnCount.setEnabled(count > 0);
        mNoData.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }
}
