/*
 * Lets a merchant pick one coupon offered at a park, choose a quantity and go on to payment.
 * initView attaches the presenter, hooks the quantity field and builds the adapter over the
 * coupons list. It then requests coupons for the merchant and the park id extra, and
 * onGetMerchantCoupon refills the list. selectedCoupon and totalAmount are shared state kept in
 * step by setChecked and the quantity watcher; buy forwards them to CouponPayActivity. A
 * successful payment result closes this screen with RESULT_OK so that its caller closes too.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.BusinessCoupon;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.BuyCouponContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.BuyCouponPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买优惠券
 */

public class BuyCouponActivity extends BaseMvpActivity<BuyCouponPresenter> implements BuyCouponContract.View {
    /**
     * Extra key for the park id; it is read from the incoming intent and forwarded unchanged to
     * the payment screen.
     */
    public static final String PARK_ID="park_id";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.num)
    EditText numEt;
    @BindView(R.id.total)
    TextView totalTv;
    List<BusinessCoupon> coupons=new ArrayList<>();
    private CommonAdapter<BusinessCoupon> commonAdapter;
    /**
     * Stays null until a row is tapped; buy refuses to continue while it is null.
     */
    private BusinessCoupon selectedCoupon;
    /**
     * Coupon price times quantity, kept undivided: it is shown only after division by 100 with the
     * 元 suffix.
     */
    private int totalAmount=0;

    @Override
    public void initView() {
        mPresenter = new BuyCouponPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.business_buy_coupon);

        initListener();

        initListView();

        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_coupon;
    }

    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("merchantId",MoreServiceActivity.merchantId);
        map.put("parkId",getIntent().getStringExtra(PARK_ID));
        mPresenter.getMerchantCoupon(Api.getRequestBody(Api.getMerchantCoupon,map));
    }

    private void initListView() {
        commonAdapter=new CommonAdapter<BusinessCoupon>(this,R.layout.item_buy_coupon,coupons) {
            @Override
            protected void convert(ViewHolder holder, final BusinessCoupon item, int position) {
                TextView amountTv=holder.getView(R.id.amount);
                // Type 1 shows minutes. For a value of 30 the text is "30分钟", and the span doubles
                // the size of "30", which is the text minus its two-character suffix.
                if(item.getCouponType()==1){
                    String text=item.getValue()+"分钟";
                    amountTv.setText(formatStr(text,0,text.length()-2));
                }else if(item.getCouponType()==2){
                    // Type 2 divides the stored value by 100. If the result has a decimal point,
                    // only the digits before it are enlarged (for "12.50元", just "12"); otherwise
                    // everything except the trailing 元 is enlarged.
                    String text=BigDecimalUtil.divide(item.getValue(),100).toString()+"元";
                    amountTv.setText(formatStr(text,0,text.contains(".")?text.indexOf("."):text.length()-1));
                }else if(item.getCouponType()==3){
                    amountTv.setText("全免");
                }else{
                    amountTv.setText("其他");
                }
                holder.setText(R.id.title,item.getCouponName());
                holder.setText(R.id.time,"有效期："+item.getStartTime()+"~"+item.getEndTime());
                // The radio image reflects each coupon's checked flag, which setChecked keeps true
                // on one entry at most.
                holder.setImageResource(R.id.is_checked,item.isChecked()?R.mipmap.radio_checked:R.mipmap.radio);
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setChecked(item);
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    private void setChecked(BusinessCoupon coupon){
        // Clearing every flag first makes the list single-choice.
        for(BusinessCoupon businessCoupon:coupons)
            businessCoupon.setChecked(false);
        coupon.setChecked(true);

        selectedCoupon=coupon;
        String numText=numEt.getText().toString();
        // An empty quantity counts as 0, so picking a coupon before entering a quantity shows a
        // zero total. For example, price 500 with quantity 3 gives totalAmount 1500, which is
        // displayed after dividing by 100.
        totalAmount=coupon.getPrice()*Integer.valueOf(numText.isEmpty()?"0":numText);
        totalTv.setText("¥"+BigDecimalUtil.divide(totalAmount,100).toString()+"元");
        // The refresh makes every row redraw its radio image, not just the tapped one.
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Enlarges the characters from start (inclusive) to end (exclusive) to twice the normal size;
     * callers choose end so that the unit text stays at normal size.
     */
    public SpannableString formatStr(String price,int start,int end){
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initListener() {
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until a coupon is chosen, typing only changes the field; the first total is
                // computed in setChecked.
                if(selectedCoupon!=null){
                    totalAmount=selectedCoupon.getPrice()*Integer.valueOf(s.length()==0?"0":s.toString());
                    totalTv.setText("¥"+BigDecimalUtil.divide(totalAmount,100).toString()+"元");
                }
            }
        });
    }

    /**
     * 确定付款
     */
    @OnClick(R.id.buy)
    public void buy(){
        if(selectedCoupon==null){
            showToast("请选择优惠券");
            return;
        }else if(numEt.getText().toString().isEmpty()){
            showToast("请输入购买数量");
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString(PARK_ID,getIntent().getStringExtra(PARK_ID));
        bundle.putString("coupon_id",selectedCoupon.getCouponId());
        bundle.putString("number",numEt.getText().toString());
        // The amount is passed as the string form of totalAmount, still undivided.
        bundle.putString("pay_amount",totalAmount+"");
        // Request code 1 is what onActivityResult looks for.
        startForResult(CouponPayActivity.class,bundle,1);
    }

    /**
     * 减一
     */
    @OnClick(R.id.minus)
    public void minus(){
        int num=numEt.getText().length()==0?0:Integer.parseInt(numEt.getText().toString());
        // Minus stops at 1. An empty field counts as 0, so it also does nothing then.
        if(num<=1){
            return;
        }
        num--;
        numEt.setText(""+num);
    }

    /**
     * 加一
     */
    @OnClick(R.id.add)
    public void add(){
        int num=numEt.getText().length()==0?0:Integer.parseInt(numEt.getText().toString());
        // Plus stops at 99, and from an empty field it sets 1. Setting the text fires the watcher,
        // which recomputes the total if a coupon is selected.
        if(num>=99){
            return;
        }
        num++;
        numEt.setText(""+num);
    }

    @Override
    public void onGetMerchantCoupon(Object data) {
        BaseObjectBean objectBean=GsonUtils.parseJSON(JSON.toJSONString(data),BaseObjectBean.class);
        if(objectBean.isSuccess()){
            List<BusinessCoupon> list=GsonUtils.parseJSONArray(objectBean.getJsonArray(),
                    new TypeToken<List<BusinessCoupon>>(){}.getType());
            // Replaces the rows rather than appending, so a later response does not duplicate
            // coupons.
            this.coupons.clear();
            coupons.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }else{
            showToast(objectBean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing on a successful payment returns RESULT_OK to BusinessParkActivity, which then
        // closes in turn.
        if(requestCode==1 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
