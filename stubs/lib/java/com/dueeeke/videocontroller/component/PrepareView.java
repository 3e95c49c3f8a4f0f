// Stand-in for DKPlayer's com.dueeeke PrepareView, served as xyz.doikki 3.3.7.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}
