/*
 * Shows the language settings layout and nothing else; none of its views are looked up or given
 * any behaviour.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.app.Activity;
import android.os.Bundle;

import cn.ralvefen.hengdehuishouyuan.R;

public class LanguageSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_settings_activity_layout);

    }
}
