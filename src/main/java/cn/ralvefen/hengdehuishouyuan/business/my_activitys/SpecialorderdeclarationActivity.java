/*
 * Shows the user's special orders in a list, and lets the user open one of them for declaration.
 * initViews attaches an empty adapter, starts the list request, shows the record link and sets the
 * row click handler. The request's success callback then replaces the adapter's data. Tapping a
 * row starts SpecialorderdeclarationdetailsActivity with that row's id. The record link starts
 * DeclarationRecordActivity.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.bean.SpecialOrderBean;
import cn.ralvefen.hengdehuishouyuan.business.hsj.adapter.SpecialOrderAdapter;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class SpecialorderdeclarationActivity extends AppBaseActivity {
    public static final String TAG = SpecialorderdeclarationActivity.class.getSimpleName();
    @BindView(R.id.special_order_recyclerview)
    RecyclerView special_order_recyclerview;
    SpecialOrderAdapter specialOrderAdapter;
    Gson mGson = new Gson();
    @BindView(R.id.order_record_textview)
    TextView order_record_textview;
    @Override
    protected int getLayoutId() {
        return R.layout.special_order_declaration_activity_layout;
    }

    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.special_order_declaration));
        // The adapter is created and attached before the request starts, so the success callback
        // always finds it ready to take the rows.
        specialOrderAdapter=new SpecialOrderAdapter();
        special_order_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        special_order_recyclerview.setAdapter(specialOrderAdapter);
        SpecialorderData();

        order_record_textview.setVisibility(View.VISIBLE);
        order_record_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpecialorderdeclarationActivity.this,DeclarationRecordActivity.class);
                startActivity(intent);
            }
        });

        specialOrderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // position is in the adapter's current data, which is replaced whenever a list
                // response arrives.
                SpecialOrderBean.DataBean item = specialOrderAdapter.getItem(position);
                Intent intent = new Intent(SpecialorderdeclarationActivity.this, SpecialorderdeclarationdetailsActivity.class);
                // The id is put as a string ("" + id), which the details screen reads back with
                // getStringExtra. For example, id 42 is sent as "42".
                intent.putExtra("oid",""+item.getId());
                startActivity(intent);
            }
        });


    }

  /**
   * Posts the saved login token to the special record list endpoint. On success the whole body is
   * parsed as SpecialOrderBean, and its data list replaces the adapter's rows. On error only a log
   * line is written, and the list keeps whatever it showed before.
   */
  public void SpecialorderData() {
      Map<String, String> params = new HashMap<>();
      // The token from the stored user info is the request's only parameter.
      params.put("token", SpUtils.loadUserInfo().getToken());

      PostRequest post = OkGo.<String>post(Urls.getRequestUrl(Urls.SPECIAL_RECORD_LIST))
              .params(params);
      post.execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
              Log.e(TAG,"特殊订单申报："+ response.body().toString());
              SpecialOrderBean mData = mGson.fromJson(response.body().toString(), SpecialOrderBean.class);
              specialOrderAdapter.setNewData(mData.getData());
              special_order_recyclerview.setAdapter(specialOrderAdapter);
          }
          @Override
          public void onError(Response<String> response) {
              super.onError(response);
              Log.e(TAG,"特殊订单申报失败："+response.message());
          }
      });

    }
}
