// Stand-in for DKPlayer's com.dueeeke GestureView, served as xyz.doikki 3.3.7.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
