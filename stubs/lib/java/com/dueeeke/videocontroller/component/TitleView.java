// Stand-in for DKPlayer's com.dueeeke TitleView, served as xyz.doikki 3.3.7.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
