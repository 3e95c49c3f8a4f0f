// Stand-in for DKPlayer's com.dueeeke ErrorView, served as xyz.doikki 3.3.7.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
