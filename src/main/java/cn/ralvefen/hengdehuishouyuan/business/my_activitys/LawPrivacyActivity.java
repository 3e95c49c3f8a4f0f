/*
 * Lists three legal documents. A tap on a row opens XieyiDetailActivity with that document's title
 * in the "name" extra. The layout and view binding come from AppBaseActivity through getLayoutId
 * and initViews.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;

public class LawPrivacyActivity extends AppBaseActivity {

    @BindView(R.id.yonghuxyli)
    LinearLayout yonghuxyli;
    @BindView(R.id.shangmengxyli)
    LinearLayout shangmengxyli;
    @BindView(R.id.yonghuysli)
    LinearLayout yonghuysli;

    @Override
    protected void initViews() {
        setTitle("法律条款及隐私政策");

        // The three rows differ only in the "name" string they pass, so the receiving screen can
        // tell which document to show by that string alone.
        yonghuxyli.setOnClickListener(v -> startActivity(new Intent(LawPrivacyActivity.this, XieyiDetailActivity.class)
                .putExtra("name", "回收员服务协议")));
        yonghuysli.setOnClickListener(v -> startActivity(new Intent(LawPrivacyActivity.this, XieyiDetailActivity.class)
                .putExtra("name", "用户隐私保护协议")));
        shangmengxyli.setOnClickListener(v -> startActivity(new Intent(LawPrivacyActivity.this, XieyiDetailActivity.class)
                .putExtra("name", "上门回收免责条款")));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitylaw_privacy;
    }
}
