// Stand-in for DKPlayer's com.dueeeke CompleteView, served as xyz.doikki 3.3.7.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
